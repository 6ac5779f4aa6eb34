// Replacement for PinnedSectionItemDecoration 1.3 (not served): told which registered view of the pinned header was tapped.
package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

public interface OnHeaderClickListener {
    void onHeaderClick(View view, int id, int position);
}
