/*
 * Wires VideoStatusActivity to its layout. It finds the tips text, publish and review buttons,
 * title field and cover image in the root view, and routes publish clicks to onPublishClick
 * through DebouncingOnClickListener. Only the publish view gets a listener, so unbind nulls all
 * five fields but clears just that one listener. A second unbind throws IllegalStateException.
 */
package com.obdetec.llws.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetec.llws.R;

public class VideoStatusActivity_ViewBinding implements Unbinder {
  private VideoStatusActivity target;

  private View publishView;

  @UiThread
  public VideoStatusActivity_ViewBinding(VideoStatusActivity target) {
    // With no root given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoStatusActivity_ViewBinding(final VideoStatusActivity target, View source) {
    this.target = target;

    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsTv'", TextView.class);
    View view;
    // One lookup serves both the publishBtn field and the click binding. castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'publishBtn' and method 'onPublishClick'");
    target.publishBtn = Utils.castView(view, R.id.btn_publish, "field 'publishBtn'", Button.class);
    // Kept only so unbind can detach the click listener.
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishClick();
      }
    });
    target.reviewBtn = Utils.findRequiredViewAsType(source, R.id.btn_review, "field 'reviewBtn'", Button.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'titleEt'", EditText.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoStatusActivity target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    // target is cleared first, so a repeated unbind hits the null check and throws.
    this.target = null;

    target.tipsTv = null;
    target.publishBtn = null;
    target.reviewBtn = null;
    target.titleEt = null;
    target.coverIv = null;

    publishView.setOnClickListener(null);
    publishView = null;
  }
}
