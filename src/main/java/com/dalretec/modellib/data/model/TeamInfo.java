/*
 * Eight int counters, in two groups named by the prefixes p1 and p2. Each group has a total plus
 * user, vip and svip counts. Gson fills them from keys of the same names, and missing keys leave
 * 0. The class is Serializable.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeamInfo implements Serializable {

    @SerializedName(value = "p1Count")
    public int p1Count;

    @SerializedName(value = "p1SvipCount")
    public int p1SvipCount;

    @SerializedName(value = "p1UserCount")
    public int p1UserCount;

    @SerializedName(value = "p1VipCount")
    public int p1VipCount;

    @SerializedName(value = "p2Count")
    public int p2Count;

    @SerializedName(value = "p2SvipCount")
    public int p2SvipCount;

    @SerializedName(value = "p2UserCount")
    public int p2UserCount;

    @SerializedName(value = "p2VipCount")
    public int p2VipCount;
}
