/*
 * Version constant for the class that DBManager registers as the per-user database.
 */
package com.dalretec.modellib.data.db;

public class UserDb {
    public static final int VERSION = 1;
}
