/*
 * Gson maps the JSON types array onto the types list, one TaskType per element.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.TaskType;

import java.util.List;

/**
 * 获取任务类型列表响应
 */
public class TaskTypeResp {

    @SerializedName("types")
    public List<TaskType> types;
}
