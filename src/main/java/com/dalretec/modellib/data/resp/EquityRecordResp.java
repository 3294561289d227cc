package com.dalretec.modellib.data.resp;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.EquityRecord;

import java.util.List;

/**
 * 明细记录
 */
public class EquityRecordResp {

    /**
     * equityRecords stays null until assigned; check first.
     */
    @SerializedName("records")
    public List<EquityRecord> equityRecords;
}
