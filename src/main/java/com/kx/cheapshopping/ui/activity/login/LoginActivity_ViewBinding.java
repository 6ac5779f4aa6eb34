package com.kx.cheapshopping.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;

/**
 * Binds LoginActivity's phone and code fields; close, login, get-code and register all call
 * target.onClick.
 */
public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginVerificationGetView;

  private View loginCloseView;

  private View loginToView;

  private View loginRegisterView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginVerfication = Utils.findRequiredViewAsType(source, R.id.login_verification, "field 'loginVerfication'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.login_verification_get, "field 'loginVerificationGet' and method 'onClick'");
    target.loginVerificationGet = Utils.castView(view, R.id.login_verification_get, "field 'loginVerificationGet'", TextView.class);
    loginVerificationGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_close, "method 'onClick'");
    loginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_to, "method 'onClick'");
    loginToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "method 'onClick'");
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhone = null;
    target.loginVerfication = null;
    target.loginVerificationGet = null;

    loginVerificationGetView.setOnClickListener(null);
    loginVerificationGetView = null;
    loginCloseView.setOnClickListener(null);
    loginCloseView = null;
    loginToView.setOnClickListener(null);
    loginToView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
  }
}
