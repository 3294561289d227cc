/*
 * Gson-mapped reply carrying an old and a new code plus an integer flag.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class CheckAreaData {

    @SerializedName("isChanged")
    public int isChanged;
    @SerializedName("newCode")
    public String newCode;
    @SerializedName("oldCode")
    public String oldCode;

    /**
     * Only isChanged == 1 counts as changed; 0 or any other value gives false.
     */
    public boolean hasChanged() {
        return isChanged == 1;
    }
}
