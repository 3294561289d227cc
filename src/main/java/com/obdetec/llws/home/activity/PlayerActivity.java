/*
 * Full-screen host that takes a list of VideoInfo, a start position and a user id from Intent
 * extras and shows them in one VideosFragment placed in R.id.container. start packs the three
 * extras, and init unpacks them, corrects the position and adds the fragment.
 */
package com.obdetec.llws.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.pingan.baselibs.utils.DarkStatusBarHelper;
import com.obdetec.llws.R;
import com.obdetec.llws.base.BaseExtActivity;
import com.obdetec.llws.home.fragment.VideosFragment;
import com.dalretec.modellib.data.model.VideoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放页，传list数据进来
 */
public class PlayerActivity extends BaseExtActivity {

	/**
	 * The list travels as a Serializable extra, and init copies it into an ArrayList, so any List
	 * may be passed.
	 */
	public static void start(Context context, List<VideoInfo> videos, int position, String userId) {
		context.startActivity(new Intent(context, PlayerActivity.class)
				.putExtra("videos", (Serializable) videos)
				.putExtra("position", position)
				.putExtra("userId", userId));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_video_player;
	}

	@Override
	protected boolean isTitleEnabled() {
		return false;
	}

	@Override
	public void initViews() {
		DarkStatusBarHelper.setFullScreen(this);
	}

	@Override
	public void init() {
		// The extra is copied into a fresh ArrayList, so the fragment never shares the list object
		// that came out of the Intent.
		ArrayList<VideoInfo> videos = new ArrayList<>((List<VideoInfo>) getIntent().getSerializableExtra("videos"));
		// An empty list shows nothing. A fragment already in the container means the
		// FragmentManager restored it after recreation, and adding another would stack a second
		// player on top.
		if (videos.size() == 0 || getSupportFragmentManager().findFragmentById(R.id.container) != null) {
			return;
		}
		int position = getIntent().getIntExtra("position", 0);
		// An out-of-range start falls back to the first video, e.g. position 5 with 3 videos
		// becomes 0.
		if(position >= videos.size()) {
			position = 0;
		}
		String userId = getIntent().getStringExtra("userId");
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.container, VideosFragment.newListInstance(videos, position, userId));
		ft.commit();
	}
}
