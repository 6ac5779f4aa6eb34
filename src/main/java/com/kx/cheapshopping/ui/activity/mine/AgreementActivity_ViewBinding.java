package com.kx.cheapshopping.ui.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;

/**
 * Binds AgreementActivity's title and web view, plus the back click.
 */
public final class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View baseWhiteBackView;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    target.agreementTitle = Utils.findRequiredViewAsType(source, R.id.base_white_title, "field 'agreementTitle'", TextView.class);
    target.agreementWeb = Utils.findRequiredViewAsType(source, R.id.agreement_web, "field 'agreementWeb'", WebView.class);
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
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreementTitle = null;
    target.agreementWeb = null;

    baseWhiteBackView.setOnClickListener(null);
    baseWhiteBackView = null;
  }
}
