// Replacement for SmartRefreshLayout 1.x (not served): how the header/footer moves; Translate shifts the list by its height.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle();

    private SpinnerStyle() {
    }
}
