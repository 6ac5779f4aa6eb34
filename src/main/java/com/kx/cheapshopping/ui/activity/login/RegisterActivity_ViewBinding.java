package com.kx.cheapshopping.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;

/**
 * Binds RegisterActivity's phone and code fields; close, register and get-code all call
 * target.onClick.
 */
public final class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View registerCloseView;

  private View registerToView;

  private View registerVerificationGetView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
    target.registerVerification = Utils.findRequiredViewAsType(source, R.id.register_verification, "field 'registerVerification'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.register_close, "method 'onClick'");
    registerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_to, "method 'onClick'");
    registerToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_verification_get, "method 'onClick'");
    registerVerificationGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerPhone = null;
    target.registerVerification = null;

    registerCloseView.setOnClickListener(null);
    registerCloseView = null;
    registerToView.setOnClickListener(null);
    registerToView = null;
    registerVerificationGetView.setOnClickListener(null);
    registerVerificationGetView = null;
  }
}
