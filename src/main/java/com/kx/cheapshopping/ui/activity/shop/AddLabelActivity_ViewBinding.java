/*
 * Wires AddLabelActivity to its layout through ButterKnife: the constructor looks up a title
 * TextView and three RecyclerViews by id and stores them in the activity's fields, then routes
 * taps on the back view to the activity's onClick. unbind undoes this once, nulling those fields
 * and detaching the listener.
 */
package com.kx.cheapshopping.ui.activity.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;

public final class AddLabelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were already cleared.
   */
  private AddLabelActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the back view has no field on the
   * activity.
   */
  private View addLabelBackView;

  public AddLabelActivity_ViewBinding(AddLabelActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AddLabelActivity_ViewBinding(final AddLabelActivity target, View source) {
    this.target = target;

    target.addLabelTitle = Utils.findRequiredViewAsType(source, R.id.base_white_title, "field 'addLabelTitle'", TextView.class);
    target.addLabelFollowRecycler = Utils.findRequiredViewAsType(source, R.id.add_label_follow_recycler, "field 'addLabelFollowRecycler'", RecyclerView.class);
    target.addLabelStoreRecycler = Utils.findRequiredViewAsType(source, R.id.add_label_store_recycler, "field 'addLabelStoreRecycler'", RecyclerView.class);
    target.addLabelLabelRecycler = Utils.findRequiredViewAsType(source, R.id.add_label_label_recycler, "field 'addLabelLabelRecycler'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.base_white_back, "method 'onClick'");
    addLabelBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addLabelTitle = null;
    target.addLabelFollowRecycler = null;
    target.addLabelStoreRecycler = null;
    target.addLabelLabelRecycler = null;

    addLabelBackView.setOnClickListener(null);
    addLabelBackView = null;
  }
}
