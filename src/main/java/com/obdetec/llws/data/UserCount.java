/*
 * Holds a public userId string and count, set by the constructor.
 */
package com.obdetec.llws.data;

public class UserCount {
    public String userId;
    public int count;

    public UserCount(String userId, int count) {
        this.userId = userId;
        this.count = count;
    }
}
