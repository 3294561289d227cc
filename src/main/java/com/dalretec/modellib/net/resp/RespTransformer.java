/*
 * Turns a Single of the server envelope into a Single of its payload. It fails early when there is
 * no network, subscribes on the io scheduler and unwraps data when errcode is 0. Otherwise it
 * notifies SpecialRespCodeHandler and fails with ApiError, delivering results on the Android main
 * thread. Stateless instances are cached per payload type.
 */
package com.dalretec.modellib.net.resp;

import com.pingan.baselibs.AppHolder;
import com.pingan.baselibs.utils.DeviceUtils;
import com.dalretec.modellib.net.ApiError;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RespTransformer<T> implements SingleTransformer<BaseResp<T>, T> {

    /**
     * Keyed by payload Type; newInstance hands back the cached transformer through an unchecked
     * cast.
     */
    private static Map<Type, RespTransformer> map = new HashMap<>();

    public static <R> RespTransformer<R> newInstance(Type type) {
        RespTransformer transformer = map.get(type);
        if (transformer == null) {
            transformer = new RespTransformer<>();
            map.put(type, transformer);
        }
        return transformer;
    }

    private RespTransformer() {
    }

    @Override
    public SingleSource<T> apply(Single<BaseResp<T>> upstream) {
        return upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Throwing inside doOnSubscribe disposes the upstream and ends the Single with
                // this ApiError.
                if (!DeviceUtils.isNetworkAvailable()) {
                    throw new ApiError(20180522,
                            AppHolder.getApplication().getString(com.pingan.common.res.R.string.network_unavailable));
                }
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<BaseResp<T>, SingleSource<? extends T>>() {
            @Override
            public SingleSource<? extends T> apply(@NonNull BaseResp<T> resp) throws Exception {
                int code = resp.code;
                if (code == 0) {
                    // A Single cannot emit null, so a success with null data emits the VoidObject
                    // instance; for example, {errcode:0, data:null} yields VoidObject.
                    if (resp.data == null) {
                        resp.data = VoidObject.getInstance();
                    }
                    return Single.just(resp.data);
                } else {
                    // For errcode 5 with message m, a registered handler first gets handle(5, m),
                    // and then the Single fails with ApiError(5, m).
                    if (SpecialRespCodeHandler.getHandler() != null) {
                        SpecialRespCodeHandler.getHandler().handle(code, resp.msg);
                    }
                    throw new ApiError(code, resp.msg);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
