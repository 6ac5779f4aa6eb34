/*
 * Looks up MineCollectionActivity's title, refresh layout and list in the window, stores them in
 * the activity's fields, and routes back-button clicks to its onClick. unbind() reverses this: it
 * nulls those fields and detaches the click listener, and it may run once per binding.
 */
package com.kx.cheapshopping.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MineCollectionActivity's title, refresh layout and list, plus the back click.
 */
public final class MineCollectionActivity_ViewBinding implements Unbinder {
  private MineCollectionActivity target;

  /**
   * Kept so unbind() can remove the listener it set, because the activity has no field for the
   * back button.
   */
  private View baseWhiteBackView;

  public MineCollectionActivity_ViewBinding(MineCollectionActivity target) {
    // With no explicit root, the whole decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineCollectionActivity_ViewBinding(final MineCollectionActivity target, View source) {
    this.target = target;

    target.mineCollectionTitle = Utils.findRequiredViewAsType(source, R.id.base_white_title, "field 'mineCollectionTitle'", TextView.class);
    target.mineCollectionSmart = Utils.findRequiredViewAsType(source, R.id.mine_collection_smart, "field 'mineCollectionSmart'", SmartRefreshLayout.class);
    target.mineCollectionRecycler = Utils.findRequiredViewAsType(source, R.id.mine_collection_recycler, "field 'mineCollectionRecycler'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.base_white_back, "method 'onClick'");
    baseWhiteBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCollectionActivity target = this.target;
    // A second unbind() fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineCollectionTitle = null;
    target.mineCollectionSmart = null;
    target.mineCollectionRecycler = null;

    baseWhiteBackView.setOnClickListener(null);
    baseWhiteBackView = null;
  }
}
