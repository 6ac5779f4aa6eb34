// Replacement for PinnedSectionItemDecoration 1.3 (not served): an OnHeaderClickListener to subclass.
package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

public class OnHeaderClickAdapter implements OnHeaderClickListener {
    @Override
    public void onHeaderClick(View view, int id, int position) {
    }
}
