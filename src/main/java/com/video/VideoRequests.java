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

import io.reactivex.ai;
import io.reactivex.ao;
import io.reactivex.functions.Function;

import java.util.List;

public class VideoRequests {
	/**
	 * Every request here ends with .a(RespTransformer.newInstance(...)), passing the type the
	 * response is read as.
	 */
	public static ai<String> getVideoSign() {
		return ApiGenerator
				.apiManager
				.getVideoSign()
				.a(RespTransformer.newInstance(String.class));
	}

	public static ai<VideoInfo> uploadVideo(String sign,
											String title,
											String signature,
											String videoId,
											String videoUrl) {
		// Arguments go to UploadVideoInfoParam in the same order this method receives them.
		UploadVideoInfoParam param =
				new UploadVideoInfoParam(sign, title, signature, videoId, videoUrl) ;

		return ApiGenerator
				.apiManager
				.uploadVideo(param)
				.a(RespTransformer.newInstance(VideoInfo.class));
	}

	public static ai<List<VideoInfo>> queryVideoList(int page, int size) {
		return ApiGenerator
				.apiManager
				.queryVideoList(page, size)
				.a(RespTransformer.newInstance(new TypeToken<List<VideoInfo>>() {}.getClass()));
	}

	public static ai<VoidObject> praiseVideo(String videoId, String userId, boolean praise) {
		// The server receives the praise flag as an int: 1 for true, 0 for false.
		PraiseParam param = new PraiseParam(videoId, userId, praise ? 1 : 0) ;
		return ApiGenerator
				.apiManager
				.praise(param)
				.a(RespTransformer.newInstance(VoidObject.class));
	}

	public static ai<VoidObject> commentVideo(String videoId, String userId, String comment) {
		// CommentParam takes the comment text first, then videoId and userId, unlike this method's
		// parameter order.
		CommentParam param = new CommentParam(comment, videoId, userId);

		return ApiGenerator
				.apiManager
				.comment(param)
				.a(RespTransformer.newInstance(VoidObject.class));
	}

	public static ai<CommentListResp> getCommentList(String videoId, int pn, int rn) {
		// commentList takes the page arguments before videoId.
		return ApiGenerator
				.apiManager
				.commentList(pn, rn, videoId)
				.a(RespTransformer.newInstance(CommentListResp.class));
	}

	public static ai<VoidObject> reportVideoPlayed(String videoId, int playTime, int loopTimes) {
		VideoPlayedParam param = new VideoPlayedParam(videoId, playTime, loopTimes);

		return ApiGenerator
				.apiManager
				.videoPlayed(param)
				.a(RespTransformer.newInstance(VoidObject.class));
	}

	public static ai<FanListResp> fanList(int pn, int rn, String clienId) {
		return ApiGenerator
				.apiManager
				.fanList(pn, rn, clienId)
				.a(RespTransformer.newInstance(FanListResp.class));
	}

	public static ai<FollowListResp> followList(int pn, int rn, String clienId) {
		return ApiGenerator
				.apiManager
				.followList(pn, rn, clienId)
				.a(RespTransformer.newInstance(FollowListResp.class));
	}

	public static ai<PraiseListResp> praiseList(int pn, int rn) {
		return ApiGenerator
				.apiManager
				.praiseList(pn, rn)
				.a(RespTransformer.newInstance(PraiseListResp.class));
	}

	/**
	 * The page size is fixed at 1000, so only the page number varies. Callers get a
	 * List<TCBGMInfo> taken from bgMusics, not the BgMusicResp wrapper.
	 */
	public static ai<List<TCBGMInfo>> queryBgMusic(int page) {
		return ApiGenerator
				.apiManager
				.queryMusic(page, 1000)
				.a(RespTransformer.newInstance(BgMusicResp.class))
				.ar(new Function<BgMusicResp, ao<? extends List<TCBGMInfo>>>() {
					@Override
					public ao<? extends List<TCBGMInfo>> apply(BgMusicResp bgMusicResp) throws Exception {
						return ai.cv(bgMusicResp.bgMusics);
					}
				});
	}
}
