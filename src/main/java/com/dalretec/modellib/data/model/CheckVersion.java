/*
 * Gson-mapped version-check reply: integer version and compel, plus url and info strings.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class CheckVersion {
	@SerializedName("version")
	public int version;
	@SerializedName("url")
	public String url;
	@SerializedName("info")
	public String info;
	@SerializedName("compel")
	public int compel;
}
