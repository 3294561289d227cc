/*
 * City entry that Gson fills from JSON and DBFlow stores through City_Table, while
 * getPickerViewText lets a picker show it by name.
 */
package com.dalretec.modellib.data.model;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * class: 城市
 */
public class City extends BaseModel implements IPickerViewData {

	@SerializedName("id")
	public int    id;
	@SerializedName("name")
	public String name;
	@SerializedName("area")
	public Area[] areas;

	@Override
	public String getPickerViewText() {
		return name;
	}

	@Override
	public String toString() {
		return "City{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", areas=" + areas +
				'}';
	}

	/**
	 * Overwrites this instance in place with id 0, a placeholder name and one default Area, then
	 * returns this same object.
	 */
	public City getDefault() {
		this.id = 0;
		this.name = "请选择";
		this.areas = new Area[]{new Area().getDefault()};
		return this;
	}
}
