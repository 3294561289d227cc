/*
 * Gson maps the JSON records array onto bgMusics, a list of TCBGMInfo items.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.TCBGMInfo;

import java.util.List;

public class BgMusicResp {

    @SerializedName("records")
    public List<TCBGMInfo> bgMusics;
}
