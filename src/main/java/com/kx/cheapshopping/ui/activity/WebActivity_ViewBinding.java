package com.kx.cheapshopping.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;

public final class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View baseWhiteBackView;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    target.webTitle = Utils.findRequiredViewAsType(source, R.id.base_white_title, "field 'webTitle'", TextView.class);
    target.webWeb = Utils.findRequiredViewAsType(source, R.id.web_web, "field 'webWeb'", WebView.class);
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
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webTitle = null;
    target.webWeb = null;

    baseWhiteBackView.setOnClickListener(null);
    baseWhiteBackView = null;
  }
}
