/*
 * Binds AttentionFragment's refresh layout, list and anchor from the root view it passes in, adds
 * no click handling, and clears all three on unbind().
 */
package com.kx.cheapshopping.ui.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds AttentionFragment's refresh layout, list and popup anchor under the inflated view.
 */
public final class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  /**
   * There is no activity constructor. source is the fragment's own view, and each id must be under
   * it or the lookup throws.
   */
  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    target.attentionSmart = Utils.findRequiredViewAsType(source, R.id.attention_smart, "field 'attentionSmart'", SmartRefreshLayout.class);
    target.attentionRecycler = Utils.findRequiredViewAsType(source, R.id.attention_recycler, "field 'attentionRecycler'", RecyclerView.class);
    // The anchor is kept as a plain View, so any view type in the layout satisfies it.
    target.attentionAnchor = Utils.findRequiredView(source, R.id.attention_anchor, "field 'attentionAnchor'");
  }

  @Override
  public void unbind() {
    AttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionSmart = null;
    target.attentionRecycler = null;
    target.attentionAnchor = null;
  }
}
