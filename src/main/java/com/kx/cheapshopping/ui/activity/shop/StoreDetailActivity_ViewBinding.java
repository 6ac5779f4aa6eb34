/*
 * Binds StoreDetailActivity's detail screen: the constructor fills twenty-three view fields of the
 * activity by id, from the banner, app bar and toolbar through text, tab, pager, recycler, web,
 * button and comment views. It then attaches a debouncing listener to eight views, all of which
 * call the activity's one onClick. The phone text view is the only view that is both a field and a
 * click target. unbind nulls every field, then removes each listener and its saved view, and a
 * second call throws IllegalStateException.
 */
package com.kx.cheapshopping.ui.activity.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kx.cheapshopping.R;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; the listeners use the constructor's final parameter rather than this field,
   * so clearing it alone does not release them.
   */
  private StoreDetailActivity target;

  /**
   * This and the seven View fields after it exist only for unbind, which needs them to detach the
   * listeners; only the phone view among them is also exposed on the activity.
   */
  private View storeDetailStorePhoneView;

  private View baseWhiteBackView;

  private View baseWhiteMenuImgView;

  private View storeDetailCommentToView;

  private View storeDetailStorePhoneImgView;

  private View storeDetailConOneView;

  private View storeDetailShareFlagView;

  private View storeDetailShareView;

  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set before
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    target.storeDetailBanner = Utils.findRequiredViewAsType(source, R.id.store_detail_banner, "field 'storeDetailBanner'", Banner.class);
    target.storeDetailAppbar = Utils.findRequiredViewAsType(source, R.id.store_detail_appbar, "field 'storeDetailAppbar'", AppBarLayout.class);
    target.storeDetailToolLayout = Utils.findRequiredViewAsType(source, R.id.store_detail_tool_layout, "field 'storeDetailToolLayout'", CollapsingToolbarLayout.class);
    target.storeDetailTool = Utils.findRequiredViewAsType(source, R.id.store_detail_tool, "field 'storeDetailTool'", Toolbar.class);
    // The title uses base_white_title, the same id AddLabelActivity_ViewBinding binds, so this
    // screen's layout must hold a TextView with that id.
    target.storeDetailTitle = Utils.findRequiredViewAsType(source, R.id.base_white_title, "field 'storeDetailTitle'", TextView.class);
    target.storeDetailTab = Utils.findRequiredViewAsType(source, R.id.store_detail_tab, "field 'storeDetailTab'", TabLayout.class);
    target.storeDetailPager = Utils.findRequiredViewAsType(source, R.id.store_detail_pager, "field 'storeDetailPager'", ViewPager.class);
    target.storeDetailAttentionRecycler = Utils.findRequiredViewAsType(source, R.id.store_detail_attention_recycler, "field 'storeDetailAttentionRecycler'", RecyclerView.class);
    target.storeDetailCommentRecycler = Utils.findRequiredViewAsType(source, R.id.store_detail_comment_recycler, "field 'storeDetailCommentRecycler'", RecyclerView.class);
    target.storeDetailSmart = Utils.findRequiredViewAsType(source, R.id.store_detail_smart, "field 'storeDetailSmart'", SmartRefreshLayout.class);
    target.storeDetailName = Utils.findRequiredViewAsType(source, R.id.store_detail_name, "field 'storeDetailName'", TextView.class);
    target.storeDetailMoney = Utils.findRequiredViewAsType(source, R.id.store_detail_money, "field 'storeDetailMoney'", TextView.class);
    target.storeDetailDiscount = Utils.findRequiredViewAsType(source, R.id.store_detail_discount, "field 'storeDetailDiscount'", TextView.class);
    target.storeDetailTime = Utils.findRequiredViewAsType(source, R.id.store_detail_time, "field 'storeDetailTime'", TextView.class);
    target.storeDetailAddress = Utils.findRequiredViewAsType(source, R.id.store_detail_address, "field 'storeDetailAddress'", TextView.class);
    // The phone view is found once as a plain View and then cast to TextView for the field;
    // castView throws IllegalStateException if the view under this id has another type.
    View view = Utils.findRequiredView(source, R.id.store_detail_store_phone, "field 'storeDetailStorePhone' and method 'onClick'");
    target.storeDetailStorePhone = Utils.castView(view, R.id.store_detail_store_phone, "field 'storeDetailStorePhone'", TextView.class);
    storeDetailStorePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.storeDetailWv = Utils.findRequiredViewAsType(source, R.id.store_detail_wv, "field 'storeDetailWv'", WebView.class);
    target.storeDetailPraiseCount = Utils.findRequiredViewAsType(source, R.id.store_detail_praise_count, "field 'storeDetailPraiseCount'", TextView.class);
    target.storeDetailPraiseBt = Utils.findRequiredViewAsType(source, R.id.store_detail_praise_bt, "field 'storeDetailPraiseBt'", ShineButton.class);
    target.storeDetailCollect = Utils.findRequiredViewAsType(source, R.id.store_detail_collect, "field 'storeDetailCollect'", ShineButton.class);
    target.storeDetailCommentCount = Utils.findRequiredViewAsType(source, R.id.store_detail_comment_count, "field 'storeDetailCommentCount'", TextView.class);
    target.storeDetailComment = Utils.findRequiredViewAsType(source, R.id.store_detail_comment, "field 'storeDetailComment'", EditText.class);
    // The field name and the id differ here, so a layout change must keep
    // appbar_scrolling_view_con for this ConstraintLayout to be found.
    target.storeDetailScrollingBottom = Utils.findRequiredViewAsType(source, R.id.appbar_scrolling_view_con, "field 'storeDetailScrollingBottom'", ConstraintLayout.class);
    // From here each view is a click target only; the local variable is reassigned per lookup and
    // each reference is copied to its own field before its listener is set.
    view = Utils.findRequiredView(source, R.id.base_white_back, "method 'onClick'");
    baseWhiteBackView = view;
    // Each listener captures the final target parameter and passes the tapped view to onClick, so
    // the activity must branch on the view id; the debouncing base class drops further taps until
    // its posted re-enable task has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_white_menu_img, "method 'onClick'");
    baseWhiteMenuImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_detail_comment_to, "method 'onClick'");
    storeDetailCommentToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone image is a separate click target from the phone text view, and both reach the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.store_detail_store_phone_img, "method 'onClick'");
    storeDetailStorePhoneImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_detail_con_one, "method 'onClick'");
    storeDetailConOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_detail_share_flag, "method 'onClick'");
    storeDetailShareFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_detail_share, "method 'onClick'");
    storeDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local first so this.target can be nulled before the fields are cleared; a
    // repeated call sees null and throws.
    StoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbind; they stay null
    // until a new binding is made.
    target.storeDetailBanner = null;
    target.storeDetailAppbar = null;
    target.storeDetailToolLayout = null;
    target.storeDetailTool = null;
    target.storeDetailTitle = null;
    target.storeDetailTab = null;
    target.storeDetailPager = null;
    target.storeDetailAttentionRecycler = null;
    target.storeDetailCommentRecycler = null;
    target.storeDetailSmart = null;
    target.storeDetailName = null;
    target.storeDetailMoney = null;
    target.storeDetailDiscount = null;
    target.storeDetailTime = null;
    target.storeDetailAddress = null;
    target.storeDetailStorePhone = null;
    target.storeDetailWv = null;
    target.storeDetailPraiseCount = null;
    target.storeDetailPraiseBt = null;
    target.storeDetailCollect = null;
    target.storeDetailCommentCount = null;
    target.storeDetailComment = null;
    target.storeDetailScrollingBottom = null;

    // Each listener is removed before its saved reference is nulled, since
    // setOnClickListener(null) needs the view and the listener holds a reference to the activity.
    storeDetailStorePhoneView.setOnClickListener(null);
    storeDetailStorePhoneView = null;
    baseWhiteBackView.setOnClickListener(null);
    baseWhiteBackView = null;
    baseWhiteMenuImgView.setOnClickListener(null);
    baseWhiteMenuImgView = null;
    storeDetailCommentToView.setOnClickListener(null);
    storeDetailCommentToView = null;
    storeDetailStorePhoneImgView.setOnClickListener(null);
    storeDetailStorePhoneImgView = null;
    storeDetailConOneView.setOnClickListener(null);
    storeDetailConOneView = null;
    storeDetailShareFlagView.setOnClickListener(null);
    storeDetailShareFlagView = null;
    storeDetailShareView.setOnClickListener(null);
    storeDetailShareView = null;
  }
}
