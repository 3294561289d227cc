/*
 * Gson maps a JSON object's checkCode string and provinces array onto these public fields.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.Province;

import java.util.List;

public class AreaResp {

    @SerializedName("checkCode")
    public String checkCode;

    @SerializedName("provinces")
    public List<Province> provinces;
}
