/*
 * Binds views from the inflated layout `source` into the fields of PersonalPageFragment, and
 * routes clicks on ten views to the fragment's single onViewClicked handler through debouncing
 * listeners. The constructor looks up each view by resource id, and a required view that is
 * missing or of the wrong type fails with an exception quoting the description string. The ten
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind may run only once, because it clears target first and a later call finds it
 * null and throws.
 */
package com.obdetec.llws.personalpage.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gxz.library.StickyNavLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obdetec.llws.R;

public class PersonalPageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, which marks the binding as
   * used up.
   */
  private PersonalPageFragment target;

  /**
   * Views that carry click listeners. They are held here because three of them (getPraiseLayout,
   * fanLayout, followLayout) have no field on the fragment, and because unbind nulls the
   * fragment's fields before it detaches listeners.
   */
  private View headImageClickView;
  private View purseClickView;
  private View teamClickView;
  private View followClickView;
  private View inviteClickView;
  private View settingsClickView;
  private View backClickView;
  private View praiseClickView;
  private View fanClickView;
  private View followLayoutClickView;

  @UiThread
  public PersonalPageFragment_ViewBinding(final PersonalPageFragment target, View source) {
    this.target = target;

    // Scratch reference, reused for each view that needs both a typed field and a click listener.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.stickyNavLayout = Utils.findRequiredViewAsType(source, R.id.stickyNavLayout, "field 'stickyNavLayout'", StickyNavLayout.class);
    // The untyped lookup comes first so the same View can be cast for the field and also given the
    // listener. The description text appears only in the exception raised when the id is absent
    // from `source`.
    view = Utils.findRequiredView(source, R.id.headImageView, "field 'headImageView' and method 'onViewClicked'");
    target.headImageView = Utils.castView(view, R.id.headImageView, "field 'headImageView'", RoundedImageView.class);
    headImageClickView = view;
    // A DebouncingOnClickListener suppresses rapid repeated taps instead of calling doClick for
    // each one. Every clickable view here uses one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same handler, so onViewClicked must tell the views apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purseButton, "field 'purseButton' and method 'onViewClicked'");
    target.purseButton = Utils.castView(view, R.id.purseButton, "field 'purseButton'", Button.class);
    purseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamButton, "field 'teamButton' and method 'onViewClicked'");
    target.teamButton = Utils.castView(view, R.id.teamButton, "field 'teamButton'", Button.class);
    teamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.minePageButtonLayout = Utils.findRequiredViewAsType(source, R.id.minePageButtonLayout, "field 'minePageButtonLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.followButton, "field 'followButton' and method 'onViewClicked'");
    target.followButton = Utils.castView(view, R.id.followButton, "field 'followButton'", Button.class);
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personalPageButtonLayout = Utils.findRequiredViewAsType(source, R.id.personalPageButtonLayout, "field 'personalPageButtonLayout'", RelativeLayout.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.vipImageView = Utils.findRequiredViewAsType(source, R.id.vipImageView, "field 'vipImageView'", ImageView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.inviteImageView, "field 'inviteImageView' and method 'onViewClicked'");
    target.inviteImageView = Utils.castView(view, R.id.inviteImageView, "field 'inviteImageView'", ImageView.class);
    inviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCodeTextView = Utils.findRequiredViewAsType(source, R.id.llCodeTextView, "field 'llCodeTextView'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.praiseLayout = Utils.findRequiredView(source, R.id.praiseLayout, "field 'praiseLayout'");
    target.likeNumTextView = Utils.findRequiredViewAsType(source, R.id.likeNumTextView, "field 'likeNumTextView'", TextView.class);
    target.fanNumTextView = Utils.findRequiredViewAsType(source, R.id.fanNumTextView, "field 'fanNumTextView'", TextView.class);
    target.followNumTextView = Utils.findRequiredViewAsType(source, R.id.followNumTextView, "field 'followNumTextView'", TextView.class);
    // The field names differ from their ids: the tab layout and the pager are found under
    // id_stickynavlayout_indicator and id_stickynavlayout_viewpager, so a layout rename must keep
    // these ids.
    target.workTabLayout = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'workTabLayout'", TabLayout.class);
    target.workViewpager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'workViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.settingsButton, "field 'settingsButton' and method 'onViewClicked'");
    target.settingsButton = Utils.castView(view, R.id.settingsButton, "field 'settingsButton'", ImageButton.class);
    settingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageButton.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    // Click-only binding with no fragment field, which is why the description names only the
    // method. Afterwards the view is reachable only through praiseClickView.
    view = Utils.findRequiredView(source, R.id.getPraiseLayout, "method 'onViewClicked'");
    praiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fanLayout, "method 'onViewClicked'");
    fanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.followLayout, "method 'onViewClicked'");
    followLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPageFragment target = this.target;
    // Reading target into a local before nulling the field lets the rest of unbind work while a
    // repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the layout's views so they are not kept alive through the
    // fragment once bindings are cleared.
    target.refreshLayout = null;
    target.stickyNavLayout = null;
    target.headImageView = null;
    target.purseButton = null;
    target.teamButton = null;
    target.minePageButtonLayout = null;
    target.followButton = null;
    target.personalPageButtonLayout = null;
    target.nameTextView = null;
    target.vipImageView = null;
    target.nameLayout = null;
    target.inviteImageView = null;
    target.llCodeTextView = null;
    target.praiseLayout = null;
    target.likeNumTextView = null;
    target.fanNumTextView = null;
    target.followNumTextView = null;
    target.workTabLayout = null;
    target.workViewpager = null;
    target.settingsButton = null;
    target.backButton = null;
    target.titleLayout = null;

    // Each anonymous listener captures the final `target`. Removing them stops the views from
    // keeping the fragment reachable. Listeners are detached before the held references are
    // nulled, since that is the last point they can be reached.
    headImageClickView.setOnClickListener(null);
    headImageClickView = null;
    purseClickView.setOnClickListener(null);
    purseClickView = null;
    teamClickView.setOnClickListener(null);
    teamClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    inviteClickView.setOnClickListener(null);
    inviteClickView = null;
    settingsClickView.setOnClickListener(null);
    settingsClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    praiseClickView.setOnClickListener(null);
    praiseClickView = null;
    fanClickView.setOnClickListener(null);
    fanClickView = null;
    followLayoutClickView.setOnClickListener(null);
    followLayoutClickView = null;
  }
}
