// Replacement for AndroidPicker 1.5.x (not served): linked province, city and county wheels; OK hands the chosen entities to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressPicker extends WheelPicker {
    private final List<Province> provinces;
    private final String[] selectedNames = new String[3];
    private OnAddressPickListener listener;

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setSelectedItem(String province, String city, String county) {
        selectedNames[0] = province;
        selectedNames[1] = city;
        selectedNames[2] = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int wheelCount() {
        return 3;
    }

    @Override
    protected List<String> items(int wheel) {
        List<String> names = new ArrayList<>();
        for (Object entity : entities(wheel)) {
            names.add(String.valueOf(entity));
        }
        return names;
    }

    @Override
    protected int initialIndex(int wheel, List<String> items) {
        return items.indexOf(selectedNames[wheel]);
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onAddressPicked((Province) entity(0), (City) entity(1), (County) entity(2));
        }
    }

    private List<?> entities(int wheel) {
        if (wheel == 0) {
            return provinces;
        }
        Object parent = entity(wheel - 1);
        if (parent == null) {
            return Collections.emptyList();
        }
        return wheel == 1 ? ((Province) parent).getCities() : ((City) parent).getCounties();
    }

    /** The entity chosen in a wheel, or null when the wheel has none. */
    private Object entity(int wheel) {
        List<?> list = entities(wheel);
        int index = chosenIndex(wheel);
        return list != null && index < list.size() ? list.get(index) : null;
    }
}
