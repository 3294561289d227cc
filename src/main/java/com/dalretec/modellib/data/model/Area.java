/*
 * Province, city or region entry with an id and a display name. Gson reads it from JSON, DBFlow
 * stores it through Area_Table, and a picker wheel shows its name as text.
 */
package com.dalretec.modellib.data.model;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Area extends BaseModel implements IPickerViewData {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return "Area{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Overwrites this same instance with id 0 and a prompt label, then returns it, so any
     * reference already held also changes.
     */
    public Area getDefault()
    {
        id = 0;
        name = "请选择";
        return this;
    }
}
