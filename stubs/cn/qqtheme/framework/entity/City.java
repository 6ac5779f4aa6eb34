// Replacement for AndroidPicker 1.5.x (not served): a city of the address JSON (areaId, areaName, counties).
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String areaId;
    private String areaName;
    private List<County> counties = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        return counties;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
