// Replacement for AndroidPicker 1.5.x (not served): one wheel of items; OK hands the chosen index and item to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selectedIndex;
    private OnItemPickListener<T> listener;

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected int wheelCount() {
        return 1;
    }

    @Override
    protected List<String> items(int wheel) {
        List<String> names = new ArrayList<>();
        for (T item : items) {
            names.add(String.valueOf(item));
        }
        return names;
    }

    @Override
    protected int initialIndex(int wheel, List<String> names) {
        return selectedIndex;
    }

    @Override
    protected void onSubmit() {
        if (listener != null && !items.isEmpty()) {
            listener.onItemPicked(chosenIndex(0), items.get(chosenIndex(0)));
        }
    }
}
