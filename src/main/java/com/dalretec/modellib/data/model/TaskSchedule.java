/*
 * Holds one String that Gson reads from the JSON key vodTask, and null if the key is absent.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 描述： 时间任务
 */

public class TaskSchedule {

    @SerializedName(value = "vodTask")
    public String vodTask;
}
