package com.kx.cheapshopping.ui.activity.home;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.gcssloop.widget.RCImageView;
import com.google.android.material.tabs.TabLayout;
import com.kx.cheapshopping.R;

/**
 * Binds HomeActivity's map, search, tabs and pager; the header image also takes the click.
 */
public final class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View homeHeaderImgView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    target.homeMap = Utils.findRequiredViewAsType(source, R.id.home_map, "field 'homeMap'", TextureMapView.class);
    View view = Utils.findRequiredView(source, R.id.home_header_img, "field 'homeHeaderImg' and method 'onClick'");
    target.homeHeaderImg = Utils.castView(view, R.id.home_header_img, "field 'homeHeaderImg'", RCImageView.class);
    homeHeaderImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeSearch = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'homeSearch'", SearchView.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'homeTab'", TabLayout.class);
    target.homePager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'homePager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeMap = null;
    target.homeHeaderImg = null;
    target.homeSearch = null;
    target.homeTab = null;
    target.homePager = null;

    homeHeaderImgView.setOnClickListener(null);
    homeHeaderImgView = null;
  }
}
