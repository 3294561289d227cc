/*
 * Shows the signed-in user's city-owner summary: one request fetches the CityOwner record, and its
 * success handler fills the area text and the two counters. The avatar comes from the locally
 * stored user, not from the response.
 */
package com.obdetec.llws.mine.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pingan.baselibs.utils.ImageLoader;
import com.obdetec.llws.R;
import com.obdetec.llws.base.BaseExtActivity;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.CityOwner;
import com.dalretec.modellib.net.resp.BaseRespObserver;

/**
 * Description: 同城主
 */

public class CityOwnerActivity extends BaseExtActivity {

    @BindView(R.id.iv_avatar)
    RoundedImageView avatarIv;
    @BindView(R.id.tv_area)
    TextView areaTv;
    @BindView(R.id.tv_vip_num)
    TextView vipNumTv;
    @BindView(R.id.tv_user_num)
    TextView userNumTv;

    @Override
    public void initViews() {
        setTitle(R.string.city_owner);
        initBackButton();
    }

    @Override
    public void init() {
        loadCityOwner();
    }


    private void loadCityOwner() {
        // Bound with bindLifecycle, so the callback is tied to this activity's lifecycle.
        AccountApi.queryCityOwner()
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<CityOwner>() {
                    @Override
                    public void onSuccess(CityOwner payload) {
                        showCityOwner(payload);
                    }

                    @Override
                    public void onError(String error) {
                    }

                    public void showCityOwner(CityOwner cityOwner) {
                        ImageLoader.loadWithPlaceholder(UserManager.getAvatar(),
                                R.mipmap.ic_default_avatar, avatarIv);
                        // The three place names are joined directly, with no separator, in
                        // province, city, region order.
                        areaTv.setText(cityOwner.provinceName + cityOwner.cityName + cityOwner.regionName);
                        // Counts are turned into strings first, because an int passed to setText
                        // would be read as a string resource id.
                        vipNumTv.setText(String.valueOf(cityOwner.vipNum));
                        userNumTv.setText(String.valueOf(cityOwner.userNum));
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_owner;
    }
}
