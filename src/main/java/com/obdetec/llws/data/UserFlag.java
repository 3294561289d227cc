/*
 * Pairs a public userId with a followed flag, both set by the constructor.
 */
package com.obdetec.llws.data;

public class UserFlag {
    public String userId;
    public boolean followed;

    public UserFlag(String userId, boolean followed) {
        this.userId = userId;
        this.followed = followed;
    }
}
