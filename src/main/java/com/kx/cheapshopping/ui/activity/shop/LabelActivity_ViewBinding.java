/*
 * Binds LabelActivity's recycler, refresh layout, menu image and anchor view by id, and forwards
 * clicks on the menu and back views to the activity's single onClick, which must tell them apart
 * by the view it receives. unbind clears the four fields and both listeners and may be called only
 * once.
 */
package com.kx.cheapshopping.ui.activity.shop;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LabelActivity_ViewBinding implements Unbinder {
  private LabelActivity target;

  private View labelMenuView;

  private View labelBackView;

  public LabelActivity_ViewBinding(LabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabelActivity_ViewBinding(final LabelActivity target, View source) {
    this.target = target;

    target.labelRecycler = Utils.findRequiredViewAsType(source, R.id.label_recycler, "field 'labelRecycler'", RecyclerView.class);
    target.labelSmart = Utils.findRequiredViewAsType(source, R.id.label_smart, "field 'labelSmart'", SmartRefreshLayout.class);
    // The menu view is both a field and a click target, so it is found once as a plain View and
    // then cast to ImageView; a view of another type under this id makes the cast throw
    // IllegalStateException.
    View view = Utils.findRequiredView(source, R.id.label_menu, "field 'labelMenu' and method 'onClick'");
    target.labelMenu = Utils.castView(view, R.id.label_menu, "field 'labelMenu'", ImageView.class);
    labelMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The anchor is stored as a plain View, so no type check is made for it.
    target.labelAnchor = Utils.findRequiredView(source, R.id.label_anchor, "field 'labelAnchor'");
    view = Utils.findRequiredView(source, R.id.label_back, "method 'onClick'");
    labelBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LabelActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelRecycler = null;
    target.labelSmart = null;
    target.labelMenu = null;
    target.labelAnchor = null;

    labelMenuView.setOnClickListener(null);
    labelMenuView = null;
    labelBackView.setOnClickListener(null);
    labelBackView = null;
  }
}
