/*
 * Pairs a taskId string with an int taskType, both set only by the constructor.
 */
package com.dalretec.modellib.data.param;

public class ReceiveTaskParam {

    private String taskId;

    private int taskType;

    public ReceiveTaskParam(String taskId, int taskType) {
        this.taskId = taskId;
        this.taskType = taskType;
    }
}
