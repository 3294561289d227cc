package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.TaskBonnus;

import java.util.List;

public class TaskBonnusResp {

    /**
     * bonnuses has no initializer, so it is null until assigned; check first.
     */
    @c("records")
    public List<TaskBonnus> bonnuses;
}
