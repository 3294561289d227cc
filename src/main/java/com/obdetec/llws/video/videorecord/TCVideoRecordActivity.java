package com.obdetec.llws.video.videorecord;

import com.obdetec.llws.video.common.activity.TCBaseActivity;

/**
 * Recording screen that VideoStatusActivity opens to republish a video.
 */
public class TCVideoRecordActivity extends TCBaseActivity {
}
