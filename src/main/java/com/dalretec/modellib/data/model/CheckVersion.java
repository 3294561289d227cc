package com.dalretec.modellib.data.model;

import com.google.gson.a.c;

public class CheckVersion {
	@c("version")
	public int version;
	@c("url")
	public String url;
	@c("info")
	public String info;
	/**
	 * compel is an int, so it reads 0 until set.
	 */
	@c("compel")
	public int compel;
}
