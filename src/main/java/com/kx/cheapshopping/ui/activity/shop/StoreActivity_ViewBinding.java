/*
 * Binds StoreActivity's refresh layout, recycler, title and anchor view by id and forwards clicks
 * on the back and share views to the same onClick of the activity. unbind nulls the four fields
 * and detaches both listeners, and throws if the binding was already cleared.
 */
package com.kx.cheapshopping.ui.activity.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  /**
   * The back and share views are held only here so that unbind can remove their listeners.
   */
  private View storeBackView;

  private View storeShareView;

  public StoreActivity_ViewBinding(StoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    target.storeSmart = Utils.findRequiredViewAsType(source, R.id.store_smart, "field 'storeSmart'", SmartRefreshLayout.class);
    target.storeRecycler = Utils.findRequiredViewAsType(source, R.id.store_recycler, "field 'storeRecycler'", RecyclerView.class);
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'storeTitle'", TextView.class);
    // A missing id makes findRequiredView throw IllegalStateException with a message naming the
    // field, so a layout without store_anchor fails as soon as the binding is built.
    target.storeAnchor = Utils.findRequiredView(source, R.id.store_anchor, "field 'storeAnchor'");
    View view = Utils.findRequiredView(source, R.id.store_back, "method 'onClick'");
    storeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view is reused for the share view only after the back view's reference has been
    // saved in storeBackView.
    view = Utils.findRequiredView(source, R.id.store_share, "method 'onClick'");
    storeShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeSmart = null;
    target.storeRecycler = null;
    target.storeTitle = null;
    target.storeAnchor = null;

    storeBackView.setOnClickListener(null);
    storeBackView = null;
    storeShareView.setOnClickListener(null);
    storeShareView = null;
  }
}
