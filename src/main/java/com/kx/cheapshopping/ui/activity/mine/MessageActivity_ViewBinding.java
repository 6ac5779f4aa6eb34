package com.kx.cheapshopping.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;

public final class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View baseWhiteBackView;

  private View messageCommentConView;

  private View messagePraiseConView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.base_white_title, "field 'messageTitle'", TextView.class);
    target.messageCommentCount = Utils.findRequiredViewAsType(source, R.id.message_comment_count, "field 'messageCommentCount'", TextView.class);
    target.messagePraiseCount = Utils.findRequiredViewAsType(source, R.id.message_praise_count, "field 'messagePraiseCount'", TextView.class);
    target.messageSystemRecycler = Utils.findRequiredViewAsType(source, R.id.message_system_recycler, "field 'messageSystemRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.base_white_back, "method 'onClick'");
    baseWhiteBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_comment_con, "method 'onClick'");
    messageCommentConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_praise_con, "method 'onClick'");
    messagePraiseConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTitle = null;
    target.messageCommentCount = null;
    target.messagePraiseCount = null;
    target.messageSystemRecycler = null;

    baseWhiteBackView.setOnClickListener(null);
    baseWhiteBackView = null;
    messageCommentConView.setOnClickListener(null);
    messageCommentConView = null;
    messagePraiseConView.setOnClickListener(null);
    messagePraiseConView = null;
  }
}
