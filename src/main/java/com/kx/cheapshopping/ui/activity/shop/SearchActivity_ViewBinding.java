/*
 * Connects SearchActivity to its tab strip, pager and search box by id, and sends clicks on the
 * back view to the activity's onClick through a debouncing listener. unbind nulls the three fields
 * and drops that listener.
 */
package com.kx.cheapshopping.ui.activity.shop;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.kx.cheapshopping.R;

public final class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchBackView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.searchTab = Utils.findRequiredViewAsType(source, R.id.search_tab, "field 'searchTab'", TabLayout.class);
    target.searchPager = Utils.findRequiredViewAsType(source, R.id.search_pager, "field 'searchPager'", ViewPager.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_search_et, "field 'searchEt'", SearchView.class);
    View view = Utils.findRequiredView(source, R.id.search_back, "method 'onClick'");
    searchBackView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts to the main
    // thread has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTab = null;
    target.searchPager = null;
    target.searchEt = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
  }
}
