/*
 * Gson maps the JSON records array onto assetRecords, one AssetRecord per array element.
 */
package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.AssetRecord;

import java.util.List;

public class AssetRecordResp {

    @SerializedName("records")
    public List<AssetRecord> assetRecords;
}
