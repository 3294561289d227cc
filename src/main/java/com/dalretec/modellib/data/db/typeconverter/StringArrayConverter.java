/*
 * DBFlow type converter that keeps a String array in one text column as a Gson JSON array and
 * parses it back when a row is read.
 */
package com.dalretec.modellib.data.db.typeconverter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.converter.TypeConverter;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class StringArrayConverter extends TypeConverter<String, String[]> {
    private Gson gson = new Gson();

    @Override
    public String getDBValue(String[] model) {
        return gson.toJson(model);
    }

    @Override
    public String[] getModelValue(String data) {
        // The TypeToken tells Gson to build a String array from the stored JSON array text.
        return gson.fromJson(data, new TypeToken<String[]>() {
        }.getType());
    }
}
