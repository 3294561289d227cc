/*
 * Exposes the server's video features as static RxJava Single factories. Each method builds a
 * parameter object when the call needs a body, calls the matching method on the shared
 * ApiGenerator.apiManager, and composes RespTransformer to turn the reply into the typed result.
 * No scheduler is chosen here, so the caller decides which threads subscribe and observe. Only
 * queryBgMusic adds a step after the transform, unwrapping the music list.
 */
package com.video;

import com.google.gson.reflect.TypeToken;
import com.dalretec.modellib.data.model.TCBGMInfo;
import com.dalretec.modellib.data.model.VideoInfo;
import com.dalretec.modellib.data.param.CommentParam;
import com.dalretec.modellib.data.param.PraiseParam;
import com.dalretec.modellib.data.param.UploadVideoInfoParam;
import com.dalretec.modellib.data.param.VideoPlayedParam;
import com.dalretec.modellib.data.resp.BgMusicResp;
import com.dalretec.modellib.data.resp.CommentListResp;
import com.dalretec.modellib.data.resp.FanListResp;
import com.dalretec.modellib.data.resp.FollowListResp;
import com.dalretec.modellib.data.resp.PraiseListResp;
import com.dalretec.modellib.net.ApiGenerator;
import com.dalretec.modellib.net.resp.RespTransformer;
import com.dalretec.modellib.net.resp.VoidObject;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

public class VideoRequests {
	/**
	 * Every request here ends with .compose(RespTransformer.newInstance(...)), passing the type the
	 * response is read as.
	 */
	public static Single<String> getVideoSign() {
		return ApiGenerator
				.apiManager
				.getVideoSign()
				.compose(RespTransformer.newInstance(String.class));
	}

	public static Single<VideoInfo> uploadVideo(String tenVideoId,
											String title,
											String frontcover,
											String playUrl,
											String musicId) {
		UploadVideoInfoParam param =
				new UploadVideoInfoParam(tenVideoId, title, frontcover, playUrl, musicId) ;

		return ApiGenerator
				.apiManager
				.uploadVideo(param)
				.compose(RespTransformer.newInstance(VideoInfo.class));
	}

	/**
	 * The anonymous TypeToken subclass keeps the List<VideoInfo> type argument in its generic
	 * superclass, which a plain List.class could not carry; its Class object is what
	 * RespTransformer receives.
	 */
	public static Single<List<VideoInfo>> queryVideoList(int page, int size) {
		return ApiGenerator
				.apiManager
				.queryVideoList(page, size)
				.compose(RespTransformer.newInstance(new TypeToken<List<VideoInfo>>() {}.getClass()));
	}

	public static Single<VoidObject> praiseVideo(String videoId, String userId, boolean praise) {
		// The praise flag is sent as an int: true becomes 1, false becomes 0.
		PraiseParam param = new PraiseParam(videoId, userId, praise ? 1 : 0) ;
		return ApiGenerator
				.apiManager
				.praise(param)
				.compose(RespTransformer.newInstance(VoidObject.class));
	}

	public static Single<VoidObject> commentVideo(String videoId, String userId, String comment) {
		// CommentParam takes the comment text first, then videoId and userId, unlike this method's
		// parameter order.
		CommentParam param = new CommentParam(comment, videoId, userId);

		return ApiGenerator
				.apiManager
				.comment(param)
				.compose(RespTransformer.newInstance(VoidObject.class));
	}

	public static Single<CommentListResp> getCommentList(String videoId, int pn, int rn) {
		return ApiGenerator
				.apiManager
				.commentList(pn, rn, videoId)
				.compose(RespTransformer.newInstance(CommentListResp.class));
	}

	public static Single<VoidObject> reportVideoPlayed(String videoId, int duration, int rate) {
		VideoPlayedParam param = new VideoPlayedParam(videoId, duration, rate);

		return ApiGenerator
				.apiManager
				.videoPlayed(param)
				.compose(RespTransformer.newInstance(VoidObject.class));
	}

	public static Single<FanListResp> fanList(int pn, int rn, String userId) {
		return ApiGenerator
				.apiManager
				.fanList(pn, rn, userId)
				.compose(RespTransformer.newInstance(FanListResp.class));
	}

	public static Single<FollowListResp> followList(int pn, int rn, String userId) {
		return ApiGenerator
				.apiManager
				.followList(pn, rn, userId)
				.compose(RespTransformer.newInstance(FollowListResp.class));
	}

	/**
	 * Unlike fanList and followList, no user id is passed here.
	 */
	public static Single<PraiseListResp> praiseList(int pn, int rn) {
		return ApiGenerator
				.apiManager
				.praiseList(pn, rn)
				.compose(RespTransformer.newInstance(PraiseListResp.class));
	}

	public static Single<List<TCBGMInfo>> queryBgMusic(int page) {
		return ApiGenerator
				.apiManager
				.queryMusic(page, 1000)
				.compose(RespTransformer.newInstance(BgMusicResp.class))
				.flatMap(new Function<BgMusicResp, SingleSource<? extends List<TCBGMInfo>>>() {
					@Override
					public SingleSource<? extends List<TCBGMInfo>> apply(BgMusicResp bgMusicResp) throws Exception {
						// Unwraps the response to its bgMusics list; if that field is null,
						// Single.just throws and the returned Single fails with a
						// NullPointerException.
						return Single.just(bgMusicResp.bgMusics);
					}
				});
	}
}
