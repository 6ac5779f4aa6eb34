// Replacement for AndroidPicker 1.5.x (not served): a province of the address JSON (areaId, areaName, cities), read with Gson.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaId;
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
