package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

import java.io.Serializable;

/**
 * Serializable, so any field added here must be serializable too.
 */
public class Member implements Serializable {
    @c("name")
    public String name;
    @c("price")
    public String price;
    @c("vipType")
    public int    vipType;
    @c("period")
    public String period;
}
