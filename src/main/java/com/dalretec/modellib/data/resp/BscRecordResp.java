package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;
import com.dalretec.modellib.data.model.BscRecord;

import java.util.List;

public class BscRecordResp {

    /**
     * assetRecords holds BscRecord items and is null until assigned; guard it.
     */
    @c("records")
    public List<BscRecord> assetRecords;
}
