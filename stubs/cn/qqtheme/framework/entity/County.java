// Replacement for AndroidPicker 1.5.x (not served): a county of the address JSON (areaId, areaName).
package cn.qqtheme.framework.entity;

public class County {
    private String areaId;
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
