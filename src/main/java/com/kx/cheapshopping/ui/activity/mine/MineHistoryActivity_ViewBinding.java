/*
 * Fills MineHistoryActivity's title, refresh and list fields from its window and sends back clicks
 * to onClick. unbind() later clears the fields and the listener, so the activity no longer holds
 * these views.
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
 * Binds MineHistoryActivity's title, refresh layout and list, plus the back click.
 */
public final class MineHistoryActivity_ViewBinding implements Unbinder {
  private MineHistoryActivity target;

  private View baseWhiteBackView;

  public MineHistoryActivity_ViewBinding(MineHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineHistoryActivity_ViewBinding(final MineHistoryActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing from the layout or
    // the view has another type, so a layout mismatch fails at bind time rather than later.
    target.mineHistoryTitle = Utils.findRequiredViewAsType(source, R.id.base_white_title, "field 'mineHistoryTitle'", TextView.class);
    target.mineHistorySmart = Utils.findRequiredViewAsType(source, R.id.mine_history_smart, "field 'mineHistorySmart'", SmartRefreshLayout.class);
    target.mineHistoryRecycler = Utils.findRequiredViewAsType(source, R.id.mine_history_recycler, "field 'mineHistoryRecycler'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.base_white_back, "method 'onClick'");
    baseWhiteBackView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it on the next main-loop pass, so a second tap on any bound view before then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineHistoryTitle = null;
    target.mineHistorySmart = null;
    target.mineHistoryRecycler = null;

    baseWhiteBackView.setOnClickListener(null);
    baseWhiteBackView = null;
  }
}
