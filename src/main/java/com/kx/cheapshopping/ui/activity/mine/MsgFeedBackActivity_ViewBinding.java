/*
 * Gives MsgFeedBackActivity access to its feedback text field for reading and routes the back and
 * card views to one handler. The binding keeps its own references to those two views so that
 * unbind() can detach them after clearing the activity's fields.
 */
package com.kx.cheapshopping.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.cheapshopping.R;

/**
 * Binds MsgFeedBackActivity's title and content field; back and submit both call target.onClick.
 */
public final class MsgFeedBackActivity_ViewBinding implements Unbinder {
  private MsgFeedBackActivity target;

  private View baseWhiteBackView;

  /**
   * The card view has no field in the activity; this reference exists only so unbind() can reach
   * it.
   */
  private View msgFeedbackCardView;

  public MsgFeedBackActivity_ViewBinding(MsgFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgFeedBackActivity_ViewBinding(final MsgFeedBackActivity target, View source) {
    this.target = target;

    target.feedBackTitle = Utils.findRequiredViewAsType(source, R.id.base_white_title, "field 'feedBackTitle'", TextView.class);
    // Throws IllegalStateException at bind time if msg_feedback_content is missing or is not an
    // EditText.
    target.feedBackContent = Utils.findRequiredViewAsType(source, R.id.msg_feedback_content, "field 'feedBackContent'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.base_white_back, "method 'onClick'");
    baseWhiteBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both listeners call the same onClick, so that method must tell back from card by the clicked
    // view it receives.
    view = Utils.findRequiredView(source, R.id.msg_feedback_card, "method 'onClick'");
    msgFeedbackCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedBackTitle = null;
    target.feedBackContent = null;

    baseWhiteBackView.setOnClickListener(null);
    baseWhiteBackView = null;
    msgFeedbackCardView.setOnClickListener(null);
    msgFeedbackCardView = null;
  }
}
