/*
 * A name and an int type, both filled by Gson from keys of the same names.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class TaskType {

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "type")
    public int type;



}
