/*
 * Gson maps the JSON records array onto bonnuses, a list of TaskBonnus.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.TaskBonnus;

import java.util.List;

public class TaskBonnusResp {

    @SerializedName("records")
    public List<TaskBonnus> bonnuses;
}
