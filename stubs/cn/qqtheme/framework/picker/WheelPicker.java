// Replacement for AndroidPicker 1.5.x (not served): the base of the pickers, a dialog of NumberPicker wheels with OK and Cancel.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Each wheel's items may depend on the items chosen in the wheels before it; a subclass lists them
 * in {@link #items(int)} and hands the chosen ones to its listener in {@link #onSubmit()}.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private AlertDialog dialog;
    private NumberPicker[] wheels;
    private List<String>[] lists;
    private int[] selected;
    private boolean canceledOnTouchOutside = true;
    private boolean cycleDisable;
    private boolean useWeight = true;
    private boolean resetWhileWheel = true;
    private int gravity = Gravity.CENTER;
    private int topPadding;
    private int topLineColor = 0xFFDDDDDD;
    private int labelTextColor = 0xFF888888;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    protected abstract int wheelCount();

    /** The items of a wheel, given the items chosen in the wheels before it ({@link #chosen(int)}). */
    protected abstract List<String> items(int wheel);

    /** The index of the item first shown in a wheel (the first item if out of range). */
    protected int initialIndex(int wheel, List<String> items) {
        return 0;
    }

    /** The label shown after a wheel, or null. */
    protected String label(int wheel) {
        return null;
    }

    protected abstract void onSubmit();

    protected final int chosenIndex(int wheel) {
        return selected[wheel];
    }

    protected final String chosen(int wheel) {
        return lists[wheel].get(selected[wheel]);
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Whether a wheel goes back to its first item when a wheel before it turns; else it keeps its item. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    // NumberPicker draws its own selection and sizes its own text: these looks have no counterpart.
    public void setShadowVisible(boolean visible) {
    }

    public void setTextSizeAutoFit(boolean autoFit) {
    }

    public void setDividerColor(int color) {
    }

    @SuppressWarnings("unchecked")
    public void show() {
        int count = wheelCount();
        wheels = new NumberPicker[count];
        lists = new List[count];
        selected = new int[count];
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, topPadding, 0, 0);
        View topLine = new View(activity);
        topLine.setBackgroundColor(topLineColor);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        root.addView(row);
        for (int i = 0; i < count; i++) {
            final int wheel = i;
            NumberPicker picker = new NumberPicker(activity);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker view, int oldValue, int newValue) {
                    selected[wheel] = newValue;
                    refresh(wheel + 1);
                }
            });
            row.addView(picker, useWeight ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            wheels[i] = picker;
            if (label(i) != null) {
                TextView label = new TextView(activity);
                label.setText(label(i));
                label.setTextColor(labelTextColor);
                row.addView(label);
            }
        }
        refresh(0);
        dialog = new AlertDialog.Builder(activity)
                .setView(root)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        for (int i = 0; i < wheels.length; i++) {
                            selected[i] = wheels[i].getValue();
                        }
                        onSubmit();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setGravity(gravity);
        dialog.show();
    }

    private void refresh(int from) {
        for (int i = from; i < wheels.length; i++) {
            List<String> items = items(i);
            if (items.isEmpty()) {
                items = Collections.singletonList("");
            }
            int index;
            if (lists[i] == null) {
                index = initialIndex(i, items);
                if (index >= items.size()) {
                    index = 0;
                }
            } else if (resetWhileWheel) {
                index = 0;
            } else {
                index = items.indexOf(chosen(i));
                if (index < 0) {
                    index = Math.min(selected[i], items.size() - 1);
                }
            }
            lists[i] = items;
            selected[i] = Math.max(index, 0);
            NumberPicker picker = wheels[i];
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(items.size() - 1);
            picker.setDisplayedValues(items.toArray(new String[0]));
            picker.setValue(selected[i]);
            picker.setWrapSelectorWheel(!cycleDisable);
        }
    }
}
