/*
 * Holds two task settings that Gson reads from JSON. As a DBFlow BaseModel it is persisted through
 * TaskConfig_Table, keyed by id. getDefaultInstance gives an instance for use before real values
 * are known.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class TaskConfig extends BaseModel {

    /**
     * Returns minPubNumber -1 and minSingleFee "" with id left at its initializer 1. Code that
     * checks for -1 or an empty fee can tell these defaults apart from the 0 and null of a bare
     * new TaskConfig().
     */
    public static TaskConfig getDefaultInstance() {
        TaskConfig taskConfig = new TaskConfig();
        taskConfig.minPubNumber = -1;
        taskConfig.minSingleFee = "";
        return taskConfig;
    }

    /**
     * This field is not read from JSON and starts at 1. It is the table's primary key, so every
     * instance whose id is left unchanged targets the same row.
     */
    public int id = 1;

    @SerializedName(value = "minPubNumber")
    public int minPubNumber;

    @SerializedName(value = "minSingleFee")
    public String minSingleFee;


    @Override
    public String toString() {
        return "TaskConfig{" +
                "id=" + id +
                ", minPubNumber=" + minPubNumber +
                ", minSingleFee='" + minSingleFee + '\'' +
                '}';
    }
}
