/*
 * Gson maps the JSON records array onto assetFlows, a list of AssetFlow.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.AssetFlow;

import java.util.List;

public class AssetFlowResp {

    @SerializedName("records")
    public List<AssetFlow> assetFlows;
}
