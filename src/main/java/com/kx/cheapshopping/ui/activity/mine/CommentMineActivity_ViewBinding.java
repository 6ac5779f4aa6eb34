package com.kx.cheapshopping.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CommentMineActivity's title, list and refresh layout, plus the back click.
 */
public final class CommentMineActivity_ViewBinding implements Unbinder {
  private CommentMineActivity target;

  private View baseWhiteBackView;

  public CommentMineActivity_ViewBinding(CommentMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentMineActivity_ViewBinding(final CommentMineActivity target, View source) {
    this.target = target;

    target.commentMineTitle = Utils.findRequiredViewAsType(source, R.id.base_white_title, "field 'commentMineTitle'", TextView.class);
    target.mineCommentRecycler = Utils.findRequiredViewAsType(source, R.id.mine_comment_recycler, "field 'mineCommentRecycler'", RecyclerView.class);
    target.mineCommentSmart = Utils.findRequiredViewAsType(source, R.id.mine_comment_smart, "field 'mineCommentSmart'", SmartRefreshLayout.class);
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
    CommentMineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentMineTitle = null;
    target.mineCommentRecycler = null;
    target.mineCommentSmart = null;

    baseWhiteBackView.setOnClickListener(null);
    baseWhiteBackView = null;
  }
}
