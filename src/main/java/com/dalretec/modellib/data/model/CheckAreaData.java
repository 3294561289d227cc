package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

public class CheckAreaData {

    @c("isChanged")
    public int isChanged;
    @c("newCode")
    public String newCode;
    @c("oldCode")
    public String oldCode;

    /**
     * True only for isChanged 1; 0 or any other value means unchanged.
     */
    public boolean hasChanged() {
        return isChanged == 1;
    }
}
