/*
 * Resolves RecommendFragment's refresh layout, list and anchor view under the root it is handed,
 * and nulls those fields again in unbind().
 */
package com.kx.cheapshopping.ui.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds RecommendFragment's refresh layout, list and popup anchor under the inflated view.
 */
public final class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.recommendSmart = Utils.findRequiredViewAsType(source, R.id.recommend_smart, "field 'recommendSmart'", SmartRefreshLayout.class);
    target.recommendRecycler = Utils.findRequiredViewAsType(source, R.id.recommend_recycler, "field 'recommendRecycler'", RecyclerView.class);
    // The anchor's id is fragment_recommend_anchor rather than a name matching the field. Because
    // it is an untyped View, no cast can fail here.
    target.recommendAnchor = Utils.findRequiredView(source, R.id.fragment_recommend_anchor, "field 'recommendAnchor'");
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    // target is the only state, so once it is null a repeat unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendSmart = null;
    target.recommendRecycler = null;
    target.recommendAnchor = null;
  }
}
