package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.TCBGMInfo;

import java.util.List;

public class BgMusicResp {

    /**
     * bgMusics has no initializer and reads null until set; check first.
     */
    @c("records")
    public List<TCBGMInfo> bgMusics;
}
