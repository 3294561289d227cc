package com.dalretec.modellib.data.db.typeconverter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * Keeps a JsonObject field in a String column; reading back asks for JsonObject.class directly.
 */
@com.raizlabs.android.dbflow.annotation.TypeConverter
public class JsonObjectConverter extends TypeConverter<String, JsonObject> {
    private Gson gson = new Gson();
    @Override
    public String getDBValue(JsonObject model) {
        return gson.toJson(model);
    }

    @Override
    public JsonObject getModelValue(String data) {
        return gson.fromJson(data, JsonObject.class);
    }


}
