/*
 * Resolves PraiseMineActivity's title, refresh layout and list from the window into its fields,
 * and forwards back clicks to onClick. unbind() clears those fields and the listener, and the
 * binding cannot be reused after that.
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
 * Binds PraiseMineActivity's title, refresh layout and list, plus the back click.
 */
public final class PraiseMineActivity_ViewBinding implements Unbinder {
  private PraiseMineActivity target;

  private View baseWhiteBackView;

  public PraiseMineActivity_ViewBinding(PraiseMineActivity target) {
    // Using the decor view as root means every id must exist somewhere in the activity's current
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public PraiseMineActivity_ViewBinding(final PraiseMineActivity target, View source) {
    this.target = target;

    // Other screens bind base_white_title too, so each of those screens' layouts must include a
    // TextView with this id.
    target.praiseMineTitle = Utils.findRequiredViewAsType(source, R.id.base_white_title, "field 'praiseMineTitle'", TextView.class);
    target.minePraiseSmart = Utils.findRequiredViewAsType(source, R.id.mine_praise_smart, "field 'minePraiseSmart'", SmartRefreshLayout.class);
    target.minePraiseRecycler = Utils.findRequiredViewAsType(source, R.id.mine_praise_recycler, "field 'minePraiseRecycler'", RecyclerView.class);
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
    PraiseMineActivity target = this.target;
    // target doubles as the unbound marker, so a second unbind() throws instead of running on null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.praiseMineTitle = null;
    target.minePraiseSmart = null;
    target.minePraiseRecycler = null;

    baseWhiteBackView.setOnClickListener(null);
    baseWhiteBackView = null;
  }
}
