package com.obdetec.llws.data;

public class UserFlag {
    public String userId;
    public boolean flagged;

    public UserFlag(String userId, boolean flagged) {
        this.userId = userId;
        this.flagged = flagged;
    }
}
