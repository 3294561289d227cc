/*
 * Gson maps vipTaskNumber and svipTaskNumber onto ints, and the tasks array onto a list of Task;
 * an absent count stays zero.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.Task;

import java.util.List;

/**
 * 获取vip和svip任务数和任务列表
 */
public class TaskResp {

    @SerializedName("vipTaskNumber")
    public int vipTaskNumber;

    @SerializedName("svipTaskNumber")
    public int svipTaskNumber;

    @SerializedName("tasks")
    public List<Task> tasks;
}
