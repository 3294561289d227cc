/*
 * Connects CommentDialogFragment's annotated fields and click handlers to views under a given
 * root. The constructor looks up each view by id, failing if it is missing or of the wrong type,
 * and installs debouncing click listeners that call the fragment's handlers. unbind reverses this
 * by clearing the fields and listeners, and it may run only once.
 */
package com.obdetec.llws.video.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class CommentDialogFragment_ViewBinding implements Unbinder {
  private CommentDialogFragment target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View closeImageView;

  private View commentBar;

  @UiThread
  public CommentDialogFragment_ViewBinding(final CommentDialogFragment target, View source) {
    this.target = target;

    target.commentNumTextView = Utils.findRequiredViewAsType(source, R.id.commentNumTextView, "field 'commentNumTextView'", TextView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentRecyclerView, "field 'commentRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'onCloseImageViewClicked'");
    closeImageView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseImageViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.commentBar, "method 'onCommentBarClicked'");
    commentBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentBarClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialogFragment target = this.target;
    if (target == null)  {
      // A second call finds target already null and throws, which allows only one unbind per
      // binding.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.commentNumTextView = null;
    target.commentRecyclerView = null;

    closeImageView.setOnClickListener(null);
    closeImageView = null;
    commentBar.setOnClickListener(null);
    commentBar = null;
  }
}
