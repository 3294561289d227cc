/*
 * Gson-mapped record row in which every field, balance and both times included, is a String, so
 * numeric or date use needs parsing first.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class BscRecord {
	@SerializedName("id")
	public String id;
	@SerializedName("relationUserId")
	public String relationUserId;
	@SerializedName("relationUserPhone")
	public String relationUserPhone;
	@SerializedName("type")
	public String type;
	@SerializedName("typeStr")
	public String typeStr;
	@SerializedName("balance")
	public String balance;
	/**
	 * The JSON key is comment, but the field is named commnet, and code must read it by that name.
	 */
	@SerializedName("comment")
	public String commnet;
	@SerializedName("createTime")
	public String createTime;
	@SerializedName("createTimeStr")
	public String createTimeStr;
	@SerializedName("userId")
	public String userId;
}
