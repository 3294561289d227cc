package com.dalretec.modellib.data.db.typeconverter;

import com.google.gson.e;
import com.google.gson.m;
import com.raizlabs.android.dbflow.a.h;
import com.raizlabs.android.dbflow.annotation.w;

/**
 * Keeps an m field in a String column; reading back asks for m.class directly.
 */
@w
public class JsonObjectConverter extends h<String, m> {
    private e gson = new e();
    @Override
    public String getDBValue(m model) {
        return gson.b(model);
    }

    @Override
    public m getModelValue(String data) {
        return gson.b(data, m.class);
    }


}
