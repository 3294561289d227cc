package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.TaskType;

import java.util.List;

/**
 * 获取任务类型列表响应
 */
public class TaskTypeResp {

    /**
     * types stays null until assigned, so callers must check before iterating.
     */
    @c("types")
    public List<TaskType> types;
}
