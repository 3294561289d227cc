package com.dalretec.modellib.data.db.typeconverter;

import com.google.gson.b.a_2;
import com.google.gson.e;
import com.dalretec.modellib.data.model.Area;
import com.raizlabs.android.dbflow.a.h;
import com.raizlabs.android.dbflow.annotation.w;

@w
public class AreaConverter extends h<String, Area[]> {
    e gson = new e();

    @Override
    public String getDBValue(Area[] model) {
        return gson.az(model);
    }

    @Override
    public Area[] getModelValue(String data) {
        // The empty braces create an anonymous subclass, so the Area[] type argument survives
        // erasure at runtime.
        return gson.a(data, new a_2<Area[]>() {}.uW());
    }
}
