// Replacement for SmartRefreshLayout 1.x (not served): what the layout needs of its header and footer views.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    int STATE_PULLING = 0;
    int STATE_RELEASE_TO_START = 1;
    int STATE_WORKING = 2;

    View getView();

    /** First color: background; second: text. */
    void setPrimaryColors(int... colors);

    void onStateChanged(int state);
}
