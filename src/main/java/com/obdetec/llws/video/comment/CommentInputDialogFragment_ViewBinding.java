/*
 * Wires CommentInputDialogFragment to its layout: it finds the required comment EditText and send
 * button under the given root, throwing if either is missing, and routes send taps through a
 * debouncing listener to onViewClicked. unbind clears both and throws if it runs a second time.
 */
package com.obdetec.llws.video.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class CommentInputDialogFragment_ViewBinding implements Unbinder {
  private CommentInputDialogFragment target;

  private View sendButton;

  @UiThread
  public CommentInputDialogFragment_ViewBinding(final CommentInputDialogFragment target,
      View source) {
    this.target = target;

    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sendButton, "method 'onViewClicked'");
    sendButton = view;
    // Debouncing drops a rapid second tap, so one tap cannot start two send requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled.
    CommentInputDialogFragment target = this.target;
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.commentEditText = null;

    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
