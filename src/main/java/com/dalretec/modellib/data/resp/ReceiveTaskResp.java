package com.dalretec.modellib.data.resp;

import com.google.gson.a.c;

public class ReceiveTaskResp {

    /**
     * An unassigned status reads as zero, the same as a real zero.
     */
    @c("status")
    public int status;
}
