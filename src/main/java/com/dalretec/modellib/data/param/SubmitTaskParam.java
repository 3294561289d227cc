/*
 * Carries an id, a taskId, an int taskType and a list of image strings; the list reference is
 * kept, not copied.
 */
package com.dalretec.modellib.data.param;

import java.util.List;

public class SubmitTaskParam {

    private String id;

    private String taskId;

    private int taskType;

    private List<String> images;

    public SubmitTaskParam(String id, String taskId, int taskType, List<String> images) {
        this.id = id;
        this.taskId = taskId;
        this.taskType = taskType;
        this.images = images;
    }
}
