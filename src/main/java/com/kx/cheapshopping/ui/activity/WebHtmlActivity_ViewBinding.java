package com.kx.cheapshopping.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;

public final class WebHtmlActivity_ViewBinding implements Unbinder {
  private WebHtmlActivity target;

  private View baseWhiteBackView;

  public WebHtmlActivity_ViewBinding(WebHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebHtmlActivity_ViewBinding(final WebHtmlActivity target, View source) {
    this.target = target;

    target.webHtmlTitle = Utils.findRequiredViewAsType(source, R.id.base_white_title, "field 'webHtmlTitle'", TextView.class);
    target.webHtmlWeb = Utils.findRequiredViewAsType(source, R.id.web_html_web, "field 'webHtmlWeb'", WebView.class);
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
    WebHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webHtmlTitle = null;
    target.webHtmlWeb = null;

    baseWhiteBackView.setOnClickListener(null);
    baseWhiteBackView = null;
  }
}
