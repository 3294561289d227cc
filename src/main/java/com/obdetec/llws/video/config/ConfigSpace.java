/*
 * Stores app settings in one private SharedPreferences file opened through the Context saved by
 * init, which must run first because every access reads mContext. Only the language setting
 * exists, kept as an int under one key.
 */
package com.obdetec.llws.video.config;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigSpace {
	private static final String SPACE_NAME = "CONFIG_SPACE_SYSTEM" ;

	private static Context mContext ;
	
	public static void init(Context context) {
		mContext = context ;
	}

	public static class LanguageSettings {
		public static class LanguageCodes {
			public static final int LANGUAGE_CODE_AUTO = 0;
			public static final int LANGUAGE_CODE_1 = 1;
			public static final int LANGUAGE_CODE_2 = 2;
			public static final int LANGUAGE_CODE_3 = 3;
		}

		private static class PreferenceKeys {
			private static final String LANGUAGE = "LANGUAGE" ;
		}

		// Returns the stored language, storing the default one first if none is set.
		public static int getLanguage() {
			int language = mContext
					.getSharedPreferences(SPACE_NAME, Context.MODE_PRIVATE)
					.getInt(PreferenceKeys.LANGUAGE, -1);

			// -1 is the fallback for a missing key; on first run it is read, 0 (auto) is written
			// and returned, so later calls read 0 directly.
			if (language == -1) {
				setLanguage(LanguageCodes.LANGUAGE_CODE_AUTO);
				return LanguageCodes.LANGUAGE_CODE_AUTO ;
			} else {
				return language ;
			}
		}

		public static void setLanguage(int languageCode) {
			SharedPreferences.Editor editor = mContext
					.getSharedPreferences(SPACE_NAME, Context.MODE_PRIVATE)
					.edit();
			editor.putInt(PreferenceKeys.LANGUAGE, languageCode);
			editor.commit() ;
		}
	}
}
