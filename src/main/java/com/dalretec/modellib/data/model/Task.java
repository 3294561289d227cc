/*
 * A Serializable task record that Gson fills from JSON. Status and type fields are plain ints.
 * imageList sits beside the raw images String and starts empty. The LEVEL constants are named ints
 * that this class itself does not reference.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Task implements Serializable {

    /**
     * These are plain int constants with values 0, 1 and 2. No field in this class is typed to
     * them.
     */
    public interface LEVEL {
        int FREE = 0;
        int NORMAL = 1;
        int SENIOR = 2;
    }


    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "bonus")
    public String bonus;

    @SerializedName(value = "comment")
    public String comment;

    @SerializedName(value = "images")
    public String images;

    /**
     * Starts as an empty ArrayList, so callers can add to it right away. Nothing in this class
     * copies or splits images into it.
     */
    public List<String> imageList = new ArrayList<>();

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "receiveStatus")
    public int receiveStatus;

    @SerializedName(value = "taskId")
    public String taskId;

    @SerializedName(value = "taskStatus")
    public int taskStatus;

    @SerializedName(value = "taskType")
    public int taskType;


}
