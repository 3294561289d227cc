package com.dalretec.modellib.data.model;

import com.contrarywind.b.a_2;
import com.google.gson.a.c;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Area extends BaseModel implements a_2 {
    @c("id")
    public int id;

    @c("name")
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
     * Overwrites this instance instead of making a new one: id becomes 0 and name the placeholder.
     * The same object is returned.
     */
    public Area getDefault()
    {
        id = 0;
        name = "请选择";
        return this;
    }
}
