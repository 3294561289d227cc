package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

public class BscRecord {
	@c("id")
	public String id;
	@c("relationUserId")
	public String relationUserId;
	@c("relationUserPhone")
	public String relationUserPhone;
	@c("type")
	public String type;
	@c("typeStr")
	public String typeStr;
	/**
	 * balance is text; parse it before doing any arithmetic.
	 */
	@c("balance")
	public String balance;
	@c("comment")
	public String commnet;
	@c("createTime")
	public String createTime;
	@c("createTimeStr")
	public String createTimeStr;
	@c("userId")
	public String userId;
}
