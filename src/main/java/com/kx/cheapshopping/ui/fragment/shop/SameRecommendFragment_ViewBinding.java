/*
 * Gives SameRecommendFragment its RecyclerView from the root view and removes that reference on
 * unbind(), which may run only once.
 */
package com.kx.cheapshopping.ui.fragment.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;

/**
 * Binds SameRecommendFragment's list under the inflated view.
 */
public final class SameRecommendFragment_ViewBinding implements Unbinder {
  private SameRecommendFragment target;

  public SameRecommendFragment_ViewBinding(SameRecommendFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if fragment_same_recommend_recycler is absent under source or
    // is not a RecyclerView.
    target.sameRecommendRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_same_recommend_recycler, "field 'sameRecommendRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SameRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent.
    this.target = null;

    target.sameRecommendRecycler = null;
  }
}
