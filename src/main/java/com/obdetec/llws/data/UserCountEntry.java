/*
 * Holds a public count and userId, set in that constructor order.
 */
package com.obdetec.llws.data;

public class UserCountEntry {
    public int count;
    public String userId;

    public UserCountEntry(int count, String userId) {
        this.count = count;
        this.userId = userId;
    }
}
