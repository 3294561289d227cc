/*
 * Gson-mapped record row whose fields are all Strings, balance and both times included, so they
 * need parsing before arithmetic or date use.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class EquityRecord {
	@SerializedName("id")
	public String id;
	@SerializedName("relationUserId")
	public String relationUserId;
	@SerializedName("relationUserPhone")
	public String relationUserPhone;
	@SerializedName("createTime")
	public String createTime;
	@SerializedName("createTimeStr")
	public String createTimeStr;
	@SerializedName("type")
	public String type;
	@SerializedName("balance")
	public String balance;
	@SerializedName("comment")
	public String comment;
	@SerializedName("userId")
	public String userId;
}
