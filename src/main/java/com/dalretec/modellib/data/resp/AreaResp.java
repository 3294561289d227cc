package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.Province;

import java.util.List;

public class AreaResp {

    @c("checkCode")
    public String checkCode;

    /**
     * No initializer, so provinces is null until assigned; check before iterating.
     */
    @c("provinces")
    public List<Province> provinces;
}
