package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.BscRecord;

import java.util.List;

public class BscRecordResp {

    /**
     * bscRecords is null until assigned; guard it.
     */
    @SerializedName("records")
    public List<BscRecord> bscRecords;
}
