package com.dalretec.modellib.data.model;

import com.google.gson.a.c;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Stored through Notice_Table; weight, type and status are ints, the other fields text, id
 * included.
 */
public class Notice extends BaseModel {
	@c("id")
	public String id;
	@c("title")
	public String title;
	@c("content")
	public String content;
	@c("weight")
	public int weight;
	@c("type")
	public int type;
	@c("status")
	public int status;
	@c("createTime")
	public String createTime;
	@c("updateTime")
	public String updateTime;

	@Override
	public String toString() {
		return "Notice{" +
				"id=" + id +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", weight=" + weight +
				", type=" + type +
				", status=" + status +
				", createTime='" + createTime + '\'' +
				", updateTime='" + updateTime + '\'' +
				'}';
	}
}
