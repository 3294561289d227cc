package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

/**
 * Every value is an int except ownBonus, which is a String.
 */
public class VipConfig {

    @c("userAddVodTaskMax")
    public int userAddVodTaskMax;

    @c("vipAddVodTaskMax")
    public int vipAddVodTaskMax;
    
    @c("vodTask")
    public int vodTask;

    @c("vodTaskDuration")
    public int vodTaskDuration;

    @c("ownBonus")
    public String ownBonus;
}
