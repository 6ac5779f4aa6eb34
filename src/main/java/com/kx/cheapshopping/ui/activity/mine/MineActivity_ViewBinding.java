package com.kx.cheapshopping.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.kx.cheapshopping.R;

/**
 * Binds MineActivity's profile views and counts. Every row and the header image call the single
 * target.onClick, which branches on the view's id.
 */
public final class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  private View mineHeaderImgView;

  private View mineDataConView;

  private View mineTrackConView;

  private View mineShopConView;

  private View mineCollectConView;

  private View mineIdeaConView;

  private View mineExitConView;

  private View mineCallConView;

  private View mineMsgConView;

  private View mineAttentionConView;

  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.mine_header_img, "field 'mineHeaderImg' and method 'onClick'");
    target.mineHeaderImg = Utils.castView(view, R.id.mine_header_img, "field 'mineHeaderImg'", RCImageView.class);
    mineHeaderImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineIntro = Utils.findRequiredViewAsType(source, R.id.mine_intro, "field 'mineIntro'", TextView.class);
    target.mineAttentionCount = Utils.findRequiredViewAsType(source, R.id.mine_attention_flag, "field 'mineAttentionCount'", TextView.class);
    target.mineTrackCount = Utils.findRequiredViewAsType(source, R.id.mine_track_flag, "field 'mineTrackCount'", TextView.class);
    target.mineMsgCount = Utils.findRequiredViewAsType(source, R.id.mine_msg_flag, "field 'mineMsgCount'", TextView.class);
    target.mineCollectCount = Utils.findRequiredViewAsType(source, R.id.mine_collect_flag, "field 'mineCollectCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_data_con, "method 'onClick'");
    mineDataConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_track_con, "method 'onClick'");
    mineTrackConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shop_con, "method 'onClick'");
    mineShopConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collect_con, "method 'onClick'");
    mineCollectConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_idea_con, "method 'onClick'");
    mineIdeaConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_exit_con, "method 'onClick'");
    mineExitConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_call_con, "method 'onClick'");
    mineCallConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_msg_con, "method 'onClick'");
    mineMsgConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_attention_con, "method 'onClick'");
    mineAttentionConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineHeaderImg = null;
    target.mineName = null;
    target.mineIntro = null;
    target.mineAttentionCount = null;
    target.mineTrackCount = null;
    target.mineMsgCount = null;
    target.mineCollectCount = null;

    mineHeaderImgView.setOnClickListener(null);
    mineHeaderImgView = null;
    mineDataConView.setOnClickListener(null);
    mineDataConView = null;
    mineTrackConView.setOnClickListener(null);
    mineTrackConView = null;
    mineShopConView.setOnClickListener(null);
    mineShopConView = null;
    mineCollectConView.setOnClickListener(null);
    mineCollectConView = null;
    mineIdeaConView.setOnClickListener(null);
    mineIdeaConView = null;
    mineExitConView.setOnClickListener(null);
    mineExitConView = null;
    mineCallConView.setOnClickListener(null);
    mineCallConView = null;
    mineMsgConView.setOnClickListener(null);
    mineMsgConView = null;
    mineAttentionConView.setOnClickListener(null);
    mineAttentionConView = null;
  }
}
