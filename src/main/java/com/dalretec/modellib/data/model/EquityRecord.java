package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

public class EquityRecord {
	@c("id")
	public String id;
	@c("relationUserId")
	public String relationUserId;
	@c("relationUserPhone")
	public String relationUserPhone;
	@c("createTime")
	public String createTime;
	@c("createTimeStr")
	public String createTimeStr;
	@c("type")
	public String type;
	/**
	 * balance and type are text, so numeric checks need parsing first.
	 */
	@c("balance")
	public String balance;
	@c("comment")
	public String comment;
	@c("userId")
	public String userId;
}
