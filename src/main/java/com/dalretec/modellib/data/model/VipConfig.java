/*
 * Holds a configuration record of four int values and one String, filled from JSON by their
 * @SerializedName keys, with no logic of its own.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class VipConfig {

    @SerializedName("userAddVodTaskMax")
    public int userAddVodTaskMax;

    @SerializedName("vipAddVodTaskMax")
    public int vipAddVodTaskMax;
    
    @SerializedName("vodTask")
    public int vodTask;

    @SerializedName("vodTaskDuration")
    public int vodTaskDuration;

    @SerializedName("ownBonus")
    public String ownBonus;
}
