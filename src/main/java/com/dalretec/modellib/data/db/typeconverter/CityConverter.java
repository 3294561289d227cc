package com.dalretec.modellib.data.db.typeconverter;

import com.google.gson.b.a_2;
import com.google.gson.e;
import com.dalretec.modellib.data.model.City;
import com.raizlabs.android.dbflow.a.h;
import com.raizlabs.android.dbflow.annotation.w;

@w
public class CityConverter extends h<String,City[]> {

    e gson = new e();
    @Override
    public String getDBValue(City[] model) {
        return gson.az(model);
    }

    @Override
    public City[] getModelValue(String data) {
        // The anonymous subclass keeps City[] as a type argument that can be read at runtime
        // despite erasure.
        return gson.a(data, new a_2<City[]>() {}.uW());
    }
}
