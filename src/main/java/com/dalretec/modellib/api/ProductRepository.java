/*
 * Fetches the member price list and unwraps it from its reply envelope.
 */
package com.dalretec.modellib.api;

import com.dalretec.modellib.data.model.Member;
import com.dalretec.modellib.net.ApiGenerator;
import com.dalretec.modellib.net.resp.RespTransformer;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.util.List;

/**
 * 商品仓库
 */
public class ProductRepository {

    // 会员价格
    public static Single<List<Member>> queryMembers() {
        // The full List<Member> type goes in as a TypeToken Type, because a class literal can't
        // name a generic list.
        return ApiGenerator.apiManager.queryMembers()
            .compose(RespTransformer.<List<Member>>newInstance(new TypeToken<List<Member>>() {}.getType()));
    }
}
