/*
 * Gson-mapped comment entry carrying an author avatar and nickname, an svId, content, a sender id
 * and a frontcover; every field is a String.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class Comment {
	@SerializedName("headImgUrl")
	public String headImgUrl;
	@SerializedName("nickName")
	public String nickName;
	@SerializedName("svId")
	public String svId;
	@SerializedName("createTime")
	public String createTime;
	@SerializedName("id")
	public String id;
	@SerializedName("content")
	public String content;
	@SerializedName("fromUserId")
	public String fromUserId;
	@SerializedName("frontcover")
	public String frontcover;
}
