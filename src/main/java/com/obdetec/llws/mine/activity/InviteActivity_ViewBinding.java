/*
 * Connects InviteActivity's layout to its fields and copy handlers. The constructor assigns four
 * view fields and gives the two copy buttons debounced listeners that call the activity's click
 * methods. unbind, allowed once, nulls the activity's fields and removes both listeners.
 */
package com.obdetec.llws.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private InviteActivity target;

  /**
   * This field and the next keep the buttons only for removing their listeners in unbind.
   */
  private View copyInviteCodeClickView;

  private View copyLinkClickView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // bgView and qrCodeLayout stay plain Views, because the activity only reads their background
    // and layout params.
    target.bgView = Utils.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.qrCodeLayout = Utils.findRequiredView(source, R.id.qrCodeLayout, "field 'qrCodeLayout'");
    target.qrCodeImageView = Utils.findRequiredViewAsType(source, R.id.qrCodeImageView, "field 'qrCodeImageView'", ImageView.class);
    target.inviteCodeTextView = Utils.findRequiredViewAsType(source, R.id.inviteCodeTextView, "field 'inviteCodeTextView'", TextView.class);
    // The copy buttons have no field in the activity; they are bound only for their click methods.
    view = Utils.findRequiredView(source, R.id.copyInviteCodeButton, "method 'onCopyInviteCodeButtonClicked'");
    copyInviteCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyInviteCodeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.copyLinkButton, "method 'onCopyLinkButtonClicked'");
    copyLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyLinkButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // Fails fast when the bindings have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.qrCodeLayout = null;
    target.qrCodeImageView = null;
    target.inviteCodeTextView = null;

    // Clearing the listeners releases the references the views hold to the activity.
    copyInviteCodeClickView.setOnClickListener(null);
    copyInviteCodeClickView = null;
    copyLinkClickView.setOnClickListener(null);
    copyLinkClickView = null;
  }
}
