/*
 * Gson-mapped holder for one integer read from the value key.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * class: 是否需要填写邀请码
 */
public class InviteCodeSwitch {

	@SerializedName("value")
	public int value;
}
