/*
 * Binds CityOwnerActivity's avatar, area and two count views from the layout and clears them on
 * unbind. There are no click handlers, so unbind has no listeners to detach.
 */
package com.obdetec.llws.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obdetec.llws.R;

public class CityOwnerActivity_ViewBinding implements Unbinder {
    private CityOwnerActivity target;

    @UiThread
    public CityOwnerActivity_ViewBinding(CityOwnerActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityOwnerActivity_ViewBinding(CityOwnerActivity target, View source) {
        this.target = target;

        // Each lookup is a required one, so a layout missing one of these ids fails at bind time
        // rather than later in showCityOwner.
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", RoundedImageView.class);
        target.areaTv = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'areaTv'", TextView.class);
        target.vipNumTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_num, "field 'vipNumTv'", TextView.class);
        target.userNumTv = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'userNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityOwnerActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.avatarIv = null;
        target.areaTv = null;
        target.vipNumTv = null;
        target.userNumTv = null;
    }
}
