/*
 * Notice entry that Gson fills from JSON and DBFlow stores through Notice_Table, with the String
 * id as primary key and weight, type and status as ints.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Notice extends BaseModel {
	@SerializedName("id")
	public String id;
	@SerializedName("title")
	public String title;
	@SerializedName("content")
	public String content;
	@SerializedName("weight")
	public int weight;
	@SerializedName("type")
	public int type;
	@SerializedName("status")
	public int status;
	@SerializedName("createTime")
	public String createTime;
	@SerializedName("updateTime")
	public String updateTime;

	/**
	 * Renders all eight fields; the strings are quoted and id, weight, type and status are not.
	 */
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
