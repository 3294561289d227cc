/*
 * Records a duration and a rate as ints for an svId, all under matching JSON keys.
 */
package com.dalretec.modellib.data.param;

import com.google.gson.annotations.SerializedName;

public class VideoPlayedParam {

    @SerializedName("duration")
    public int duration;

    @SerializedName("rate")
    public int rate;

    @SerializedName("svId")
    public String svId;

    /**
     * svId comes first here although it is declared last.
     */
    public VideoPlayedParam(String svId, int duration, int rate) {
        this.duration = duration;
        this.rate = rate;
        this.svId = svId;
    }
}
