/*
 * Fills SearchAllFragment's refresh layout, list and anchor from its root view and connects the
 * hot, multiple and new views to its onClick. It keeps its own references to those three views so
 * unbind() can detach them after nulling the fragment's fields.
 */
package com.kx.cheapshopping.ui.fragment.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SearchAllFragment's refresh layout, list and anchor; the three sort buttons call
 * target.onClick.
 */
public final class SearchAllFragment_ViewBinding implements Unbinder {
  private SearchAllFragment target;

  /**
   * These three views have no fields in the fragment, so the binding is their only holder.
   */
  private View fragmentSearchAllHotView;

  private View fragmentSearchAllMultipleView;

  private View fragmentSearchAllNewView;

  /**
   * Only the root-view constructor exists; every id must be within source or binding throws
   * IllegalStateException.
   */
  public SearchAllFragment_ViewBinding(final SearchAllFragment target, View source) {
    this.target = target;

    target.searchAllSmart = Utils.findRequiredViewAsType(source, R.id.fragment_search_all_smart, "field 'searchAllSmart'", SmartRefreshLayout.class);
    target.searchAllRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_search_all_recycler, "field 'searchAllRecycler'", RecyclerView.class);
    target.searchAllAnchor = Utils.findRequiredView(source, R.id.fragment_search_all_anchor, "field 'searchAllAnchor'");
    // All three listeners forward the tapped view to the same onClick, which distinguishes them by
    // that view. The debouncing listeners share one enabled flag, so a tap on a second sort button
    // in the same main-loop pass is dropped.
    View view = Utils.findRequiredView(source, R.id.fragment_search_all_hot, "method 'onClick'");
    fragmentSearchAllHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_search_all_multiple, "method 'onClick'");
    fragmentSearchAllMultipleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_search_all_new, "method 'onClick'");
    fragmentSearchAllNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchAllSmart = null;
    target.searchAllRecycler = null;
    target.searchAllAnchor = null;

    // Clearing the listeners releases the anonymous classes that capture target.
    fragmentSearchAllHotView.setOnClickListener(null);
    fragmentSearchAllHotView = null;
    fragmentSearchAllMultipleView.setOnClickListener(null);
    fragmentSearchAllMultipleView = null;
    fragmentSearchAllNewView.setOnClickListener(null);
    fragmentSearchAllNewView = null;
  }
}
