/*
 * Holds a public userId and count, set by the constructor.
 */
package com.obdetec.llws.data;

public class UserTally {
    public String userId;
    public int count;

    public UserTally(String userId, int count) {
        this.userId = userId;
        this.count = count;
    }
}
