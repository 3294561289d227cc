package com.pingan.baselibs;

import com.obdetec.llws.R;

/**
 * baselibs 用到的应用资源id
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class StringRes {
        public static final int simplified_chinese = R.string.simplified_chinese;
        public static final int traditional_chinese = R.string.traditional_chinese;
        public static final int english = R.string.english;
        public static final int rmb = R.string.rmb;
        public static final int dollar = R.string.dollar;
        public static final int wan = R.string.wan;
        public static final int yi = R.string.yi;

        private StringRes() {
        }
    }
}
