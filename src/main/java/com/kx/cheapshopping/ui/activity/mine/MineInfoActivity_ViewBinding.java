/*
 * Connects MineInfoActivity's bound fields to views in its window and wires five clickable views
 * to its onClick, three of which are also fields. unbind() undoes both: it nulls the seven fields,
 * removes each listener, and throws if called again.
 */
package com.kx.cheapshopping.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;

public final class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  /**
   * There is one such field per clickable view, kept only so unbind() can detach the listener set
   * on it.
   */
  private View mineInfoGenderView;

  private View mineInfoBirthdayView;

  private View mineInfoAddressView;

  private View baseWhiteBackView;

  private View mineInfoSaveView;

  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Searches the decor view, so the content layout must be set before this runs; otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each listener is attached before the variable moves
    // on, so no view is lost.
    View view;
    target.mineInfoTitle = Utils.findRequiredViewAsType(source, R.id.base_white_title, "field 'mineInfoTitle'", TextView.class);
    target.mineInfoHeaderImg = Utils.findRequiredViewAsType(source, R.id.mine_info_header_img, "field 'mineInfoHeaderImg'", ImageView.class);
    target.mineInfoNickname = Utils.findRequiredViewAsType(source, R.id.mine_info_nickname, "field 'mineInfoNickname'", EditText.class);
    target.mineInfoPhone = Utils.findRequiredViewAsType(source, R.id.mine_info_phone, "field 'mineInfoPhone'", TextView.class);
    // Gender, birthday and address are both fields and click targets. The view is found once, cast
    // to TextView for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.mine_info_gender, "field 'mineInfoGender' and method 'onClick'");
    // castView throws IllegalStateException naming the field if the view is not a TextView.
    target.mineInfoGender = Utils.castView(view, R.id.mine_info_gender, "field 'mineInfoGender'", TextView.class);
    mineInfoGenderView = view;
    // The debouncing listener admits one click per main-loop pass across every debouncing
    // listener. It then forwards the clicked view so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_birthday, "field 'mineInfoBirthday' and method 'onClick'");
    target.mineInfoBirthday = Utils.castView(view, R.id.mine_info_birthday, "field 'mineInfoBirthday'", TextView.class);
    mineInfoBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_address, "field 'mineInfoAddress' and method 'onClick'");
    target.mineInfoAddress = Utils.castView(view, R.id.mine_info_address, "field 'mineInfoAddress'", TextView.class);
    mineInfoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and save are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.base_white_back, "method 'onClick'");
    baseWhiteBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_save, "method 'onClick'");
    mineInfoSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineInfoTitle = null;
    target.mineInfoHeaderImg = null;
    target.mineInfoNickname = null;
    target.mineInfoPhone = null;
    target.mineInfoGender = null;
    target.mineInfoBirthday = null;
    target.mineInfoAddress = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable through them.
    mineInfoGenderView.setOnClickListener(null);
    mineInfoGenderView = null;
    mineInfoBirthdayView.setOnClickListener(null);
    mineInfoBirthdayView = null;
    mineInfoAddressView.setOnClickListener(null);
    mineInfoAddressView = null;
    baseWhiteBackView.setOnClickListener(null);
    baseWhiteBackView = null;
    mineInfoSaveView.setOnClickListener(null);
    mineInfoSaveView = null;
  }
}
