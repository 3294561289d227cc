/*
 * Gson maps the JSON records array onto videoInfos, a list of VideoInfo.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.VideoInfo;

import java.util.List;

public class VideoInfoResp {

    @SerializedName("records")
    public List<VideoInfo> videoInfos;
}
