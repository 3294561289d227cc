package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

public class EquityAssets {
    /**
     * Kept as text; parse it before comparing or adding amounts.
     */
    @c("stockRight")
    public String stockRight;
}
