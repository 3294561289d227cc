package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

/**
 * Every field is text, ids and createTime included.
 */
public class Comment {
	@c("headImgUrl")
	public String headImgUrl;
	@c("nickName")
	public String nickName;
	@c("svId")
	public String svId;
	@c("createTime")
	public String createTime;
	@c("id")
	public String id;
	@c("content")
	public String content;
	@c("fromUserId")
	public String fromUserId;
	@c("frontcover")
	public String frontcover;
}
