/*
 * Picker data held as provinces, a list of city lists and a list of lists of area lists.
 */
package com.dalretec.modellib.data.model;

import java.util.ArrayList;
import java.util.List;

public class AreaPickerData {
    public List<Province> provinces = new ArrayList<>();
    public List<List<City>> citys = new ArrayList<>();
    public List<List<List<Area>>> areas = new ArrayList<>();

    /**
     * Counts as empty when any one of the three outer lists is empty.
     */
    public boolean isEmpty() {
        return provinces.size() == 0 || citys.size() == 0 || areas.size() == 0;
    }
}
