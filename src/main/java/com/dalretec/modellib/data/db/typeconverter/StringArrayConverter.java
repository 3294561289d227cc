package com.dalretec.modellib.data.db.typeconverter;

import com.google.gson.b.a_2;
import com.google.gson.e;
import com.raizlabs.android.dbflow.a.h;
import com.raizlabs.android.dbflow.annotation.w;

@w
public class StringArrayConverter extends h<String, String[]> {
    private e gson = new e();

    @Override
    public String getDBValue(String[] model) {
        return gson.az(model);
    }

    @Override
    public String[] getModelValue(String data) {
        // An anonymous subclass is needed so that String[] stays readable as a type argument after
        // erasure.
        return gson.a(data, new a_2<String[]>() {
        }.uW());
    }
}
