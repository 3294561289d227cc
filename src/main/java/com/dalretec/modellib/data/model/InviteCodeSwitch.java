package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

/**
 * class: 是否需要填写邀请码
 */
public class InviteCodeSwitch {

	/**
	 * Raw int; this class maps no value to required or not.
	 */
	@c("value")
	public int value;
}
