/*
 * Looks up StoreRecommendFragment's RecyclerView under the given root, stores it in the fragment
 * and nulls it again on unbind().
 */
package com.kx.cheapshopping.ui.fragment.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;

/**
 * Binds StoreRecommendFragment's list under the inflated view.
 */
public final class StoreRecommendFragment_ViewBinding implements Unbinder {
  private StoreRecommendFragment target;

  public StoreRecommendFragment_ViewBinding(StoreRecommendFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at bind time rather than leaving the field
    // null.
    target.storeRecommendRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_store_recommend_recycler, "field 'storeRecommendRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreRecommendFragment target = this.target;
    // Later calls throw because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeRecommendRecycler = null;
  }
}
