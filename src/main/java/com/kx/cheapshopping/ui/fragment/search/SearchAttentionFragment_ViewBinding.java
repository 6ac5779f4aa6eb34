/*
 * Binds SearchAttentionFragment's list, refresh layout and anchor under its root view and sets
 * them back to null on unbind(). It adds no click handling.
 */
package com.kx.cheapshopping.ui.fragment.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SearchAttentionFragment's list, refresh layout and popup anchor under the inflated view.
 */
public final class SearchAttentionFragment_ViewBinding implements Unbinder {
  private SearchAttentionFragment target;

  /**
   * The first missing or mistyped id throws, while fields set by earlier lines stay assigned.
   */
  public SearchAttentionFragment_ViewBinding(SearchAttentionFragment target, View source) {
    this.target = target;

    target.attentionRecycler = Utils.findRequiredViewAsType(source, R.id.attention_recycler, "field 'attentionRecycler'", RecyclerView.class);
    target.attentionSmart = Utils.findRequiredViewAsType(source, R.id.attention_smart, "field 'attentionSmart'", SmartRefreshLayout.class);
    // Kept as a plain View, so the anchor accepts any widget type.
    target.attentionAnchor = Utils.findRequiredView(source, R.id.attention_anchor, "field 'attentionAnchor'");
  }

  @Override
  public void unbind() {
    SearchAttentionFragment target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionRecycler = null;
    target.attentionSmart = null;
    target.attentionAnchor = null;
  }
}
