/*
 * Groups the numeric codes and plain data holders for a video upload: UploadParams carries the
 * input, and UploadCallback reports uploaded against total size, then an UploadResult with a
 * retCode plus the resulting id and URLs.
 */
package com.obdetec.llws.video.upload;

public class VideoUploadCodes {
	public static final int CODE_0 = 0;

	public static final int CODE_1000 = 1000 ;
	public static final int CODE_1001 = 1001;
	public static final int CODE_1002 = 1002 ;
	public static final int CODE_1003 = 1003 ;
	public static final int CODE_1004 = 1004 ;
	public static final int CODE_1005 = 1005 ;
	public static final int CODE_1006 = 1006 ;

	public interface UploadCallback {
		void onProgress(long uploadedSize, long totalSize);

		void onResult(UploadResult result);
	}

	public static final class UploadResult {
		public String videoId ;
		public String videoUrl ;
		public String shareUrl ;
		public String descMsg ;

		public int retCode ;
	}

	public static final class UploadParams {
		public String secretId ;
		public String title ;
		public String videoPath;
		public String coverPath ;
		/**
		 * Defaults to true, so an upload is published unless the caller clears it.
		 */
		public boolean publish = true ;
	}
}
