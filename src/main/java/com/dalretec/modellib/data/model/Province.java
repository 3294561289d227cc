/*
 * Holds a region with an id, a name and an array of City entries. Gson fills it from JSON, and as
 * a DBFlow BaseModel it is stored through Province_Table. It also supplies its name as the text
 * shown in a picker view. getDefault turns an instance into a placeholder entry that carries one
 * default City.
 */
package com.dalretec.modellib.data.model;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 地区
 */
public class Province extends BaseModel implements IPickerViewData {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("city")
    public City[] city;

    /**
     * The picker shows name unchanged, so a null name is passed straight through.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return "Province{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", cities=" + city +
                '}';
    }

    /**
     * Overwrites this object in place rather than building a new one, and returns it for chaining.
     * The result always holds exactly one city, taken from City's own getDefault.
     */
    public Province getDefault() {
        id = 0;
        name = "请选择";
        city = new City[1];
        city[0] = new City().getDefault();
        return this;
    }
}
