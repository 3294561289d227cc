/*
 * Version constant for the class that DBManager registers as the shared database named app.
 */
package com.dalretec.modellib.data.db;

public class AppDb {
    public static final int VERSION = 1;
}
