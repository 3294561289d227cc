package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.Task;

import java.util.List;

/**
 * 获取vip和svip任务数和任务列表
 */
public class TaskResp {

    /**
     * Both task counts default to zero; tasks stays null until it is assigned.
     */
    @c("vipTaskNumber")
    public int vipTaskNumber;

    @c("svipTaskNumber")
    public int svipTaskNumber;

    @c("tasks")
    public List<Task> tasks;
}
