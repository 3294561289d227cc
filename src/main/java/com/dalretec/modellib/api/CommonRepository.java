/*
 * Wraps the shared endpoints of ApiGenerator.apiManager as static RxJava streams: each method
 * builds a request, then RespTransformer turns the BaseResp reply into its data type. Two methods
 * do more. loadBanners puts the banners stored with DBFlow ahead of the server's and saves the
 * server's in their place. loadAreaPicker reshapes the area tree into the three parallel lists a
 * province, city and district picker reads. ApiGenerator.init must have set apiManager before any
 * method here is called.
 */
package com.dalretec.modellib.api;

import com.dalretec.modellib.data.model.Area;
import com.dalretec.modellib.data.model.AreaPickerData;
import com.dalretec.modellib.data.model.Banner;
import com.dalretec.modellib.data.model.CheckVersion;
import com.dalretec.modellib.data.model.City;
import com.dalretec.modellib.data.model.InviteCodeSwitch;
import com.dalretec.modellib.data.model.Province;
import com.dalretec.modellib.data.param.SendVerifyCodeParam;
import com.dalretec.modellib.data.resp.AreaResp;
import com.dalretec.modellib.data.resp.ImageCodeResp;
import com.dalretec.modellib.net.ApiGenerator;
import com.dalretec.modellib.net.UrlManager;
import com.dalretec.modellib.net.resp.RespTransformer;
import com.dalretec.modellib.net.resp.VoidObject;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 公共接口: captcha, SMS codes, invite switch, banners, areas and image upload.
 */
public class CommonRepository {

    // 图形验证码
    public static Single<ImageCodeResp> getImageCode() {
        return ApiGenerator.apiManager.getImageCode()
            .compose(RespTransformer.newInstance(ImageCodeResp.class));
    }

    // 发送短信验证码
    public static Single<VoidObject> sendVerifyCode(String phone, String templateCode, String sessionId) {
        // Both send variants post to the same sendSmsCode endpoint and differ only in which
        // SendVerifyCodeParam constructor fills the body; this one passes a sessionId.
        return ApiGenerator.apiManager.sendSmsCode(new SendVerifyCodeParam(phone, templateCode, sessionId))
            .compose(RespTransformer.newInstance(VoidObject.class));
    }

    // 发送短信验证码 (with the image captcha)
    public static Single<VoidObject> sendVerifyCodeWithCaptcha(String phone, String templateCode, String captchaCode, String captchaKey) {
        // Here the body carries the typed captchaCode and its captchaKey in place of a session id.
        return ApiGenerator.apiManager.sendSmsCode(new SendVerifyCodeParam(phone, templateCode, captchaCode, captchaKey))
            .compose(RespTransformer.newInstance(VoidObject.class));
    }

    // 邀请码开关
    public static Single<InviteCodeSwitch> inviteCodeSwitch() {
        return ApiGenerator.apiManager.inviteCodeSwitch()
            .compose(RespTransformer.newInstance(InviteCodeSwitch.class));
    }

    // 版本检查
    public static Single<CheckVersion> checkVersion() {
        return ApiGenerator.apiManager.checkVersion()
            .compose(RespTransformer.newInstance(CheckVersion.class));
    }

    // 轮播图
    public static Flowable<List<Banner>> loadBanners() {
        // The stored banners come first, Collections.EMPTY_LIST when there are none, then the
        // server's list, which replaces the stored rows.
        Flowable<List<Banner>> cached = Flowable.fromCallable(new Callable<List<Banner>>() {
            @Override
            public List<Banner> call() throws Exception {
                List<Banner> banners = SQLite.select().from(Banner.class).queryList();
                // A null or empty query result becomes the shared immutable empty list, because
                // fromCallable turns a null return into an error instead of emitting it.
                return banners == null || banners.isEmpty() ? Collections.<Banner>emptyList() : banners;
            }
        });
        // The TypeToken carries the full List<Banner> type, which a class literal can't express
        // once generics are erased.
        Single<List<Banner>> remote = ApiGenerator.apiManager.queryBanners()
            .compose(RespTransformer.<List<Banner>>newInstance(new TypeToken<List<Banner>>() {}.getType()))
            .doOnSuccess(new Consumer<List<Banner>>() {
                @Override
                public void accept(List<Banner> banners) throws Exception {
                    // The old rows are deleted first, so banners dropped on the server also vanish
                    // locally, and an empty reply leaves the table empty.
                    SQLite.delete().from(Banner.class).execute();
                    for (Banner banner : banners) {
                        banner.save();
                    }
                }
            });
        // concatWith subscribes to the request only after the stored list has been emitted. On
        // success a subscriber gets exactly two lists, stored then fresh, and doOnSuccess has
        // saved the fresh rows before the second one arrives. If the request fails, the stored
        // list has already been delivered before the error.
        return cached.concatWith(remote.toFlowable());
    }

    // 省市区选择数据
    public static Single<AreaPickerData> loadAreaPicker() {
        return ApiGenerator.apiManager.queryAreas()
            .compose(RespTransformer.newInstance(AreaResp.class))
            .map(new Function<AreaResp, AreaPickerData>() {
                @Override
                public AreaPickerData apply(AreaResp resp) throws Exception {
                    return toPickerData(resp.provinces);
                }
            });
    }

    // The three picker columns, headed by the "请选择" placeholder (id 0). A province or city
    // without children gets a placeholder child, so every column has a row to show.
    private static AreaPickerData toPickerData(List<Province> provinces) {
        AreaPickerData data = new AreaPickerData();
        // A null or empty province list returns the bare AreaPickerData, without even the
        // placeholder row.
        if (provinces == null || provinces.isEmpty()) {
            return data;
        }
        List<Province> all = new ArrayList<>();
        // The placeholder goes first, so index 0 of every picker column is the prompt row.
        all.add(new Province().getDefault());
        all.addAll(provinces);
        for (Province province : all) {
            if (province.city == null || province.city.length == 0) {
                // Missing children are filled in on the response objects themselves, so the
                // provinces and cities passed in are changed in place.
                province.city = new City[]{new City().getDefault()};
            }
            List<List<Area>> cityAreas = new ArrayList<>();
            for (City city : province.city) {
                if (city.areas == null || city.areas.length == 0) {
                    city.areas = new Area[]{new Area().getDefault()};
                }
                // Arrays.asList gives a fixed-size list backed by the array, so rows can't be
                // added to it later.
                cityAreas.add(Arrays.asList(city.areas));
            }
            // The three lists grow in step. Two server provinces, the first with three cities,
            // make three entries each in data.provinces, data.citys and data.areas;
            // data.citys.get(1) has size 3, and data.areas.get(1).get(j) holds the districts of
            // that province's city j.
            data.provinces.add(province);
            data.citys.add(Arrays.asList(province.city));
            data.areas.add(cityAreas);
        }
        return data;
    }

    // 上传图片, emits the uploaded image's URL
    public static Single<String> uploadImage(String path, String source) {
        File file = new File(path);
        // The part is sent under the form field "file" with the file's own name. The file is read
        // only when the request body is written, so a missing path surfaces as an error of the
        // returned Single, not here.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
            RequestBody.create(MediaType.parse("image/*"), file));
        return ApiGenerator.apiManager.uploadImage(UrlManager.InterfacePath.UPLOAD_IMG + source, part)
            .compose(RespTransformer.newInstance(String.class));
    }
}
