/*
 * Holds a public count and userId string, both assigned by the constructor.
 */
package com.obdetec.llws.data;

public class UserCountRecord {
    public int count;
    public String userId;

    public UserCountRecord(int count, String userId) {
        this.count = count;
        this.userId = userId;
    }
}
