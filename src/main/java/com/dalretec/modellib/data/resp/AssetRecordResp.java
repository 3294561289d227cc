package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.AssetRecord;

import java.util.List;

public class AssetRecordResp {

    /**
     * assetRecords stays null unless assigned, so guard it before iterating.
     */
    @c("records")
    public List<AssetRecord> assetRecords;
}
