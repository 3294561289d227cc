/*
 * DBFlow type converter that keeps an Area array in one text column as Gson JSON and rebuilds the
 * array from that JSON when a row is read.
 */
package com.dalretec.modellib.data.db.typeconverter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.dalretec.modellib.data.model.Area;
import com.raizlabs.android.dbflow.converter.TypeConverter;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class AreaConverter extends TypeConverter<String, Area[]> {
    Gson gson = new Gson();

    @Override
    public String getDBValue(Area[] model) {
        return gson.toJson(model);
    }

    @Override
    public Area[] getModelValue(String data) {
        // The TypeToken tells Gson the array's element type, so each JSON element is built as an
        // Area.
        return gson.fromJson(data, new TypeToken<Area[]>() {}.getType());
    }
}
