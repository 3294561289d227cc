/*
 * Fetches the video task configuration and today's task progress. Each is a GET whose reply
 * RespTransformer unwraps to its model class. The two calls share no state and can run in any
 * order.
 */
package com.dalretec.modellib.api;

import com.dalretec.modellib.data.model.TaskSchedule;
import com.dalretec.modellib.data.model.VipConfig;
import com.dalretec.modellib.net.ApiGenerator;
import com.dalretec.modellib.net.resp.RespTransformer;

import io.reactivex.Single;

/**
 * 会员任务
 */
public class VipRepository {

    // 看视频任务配置
    public static Single<VipConfig> queryVipConfig() {
        return ApiGenerator.apiManager.queryVipConfig()
            .compose(RespTransformer.newInstance(VipConfig.class));
    }

    // 今日任务进度
    public static Single<TaskSchedule> queryTaskSchedule() {
        return ApiGenerator.apiManager.queryTaskSchedule()
            .compose(RespTransformer.newInstance(TaskSchedule.class));
    }
}
