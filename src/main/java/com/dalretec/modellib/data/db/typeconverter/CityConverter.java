/*
 * DBFlow type converter that keeps a City array in one text column as Gson JSON and rebuilds the
 * array from that JSON when a row is read.
 */
package com.dalretec.modellib.data.db.typeconverter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.dalretec.modellib.data.model.City;
import com.raizlabs.android.dbflow.converter.TypeConverter;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class CityConverter extends TypeConverter<String, City[]> {

    Gson gson = new Gson();
    @Override
    public String getDBValue(City[] model) {
        return gson.toJson(model);
    }

    @Override
    public City[] getModelValue(String data) {
        // The TypeToken tells Gson the array's element type, so each JSON element is built as a
        // City.
        return gson.fromJson(data, new TypeToken<City[]>() {}.getType());
    }
}
