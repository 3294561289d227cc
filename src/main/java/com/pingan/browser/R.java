package com.pingan.browser;

public final class R {
    private R() {
    }

    public static final class string {
        /**
         * app_name is set here; the other four are assigned in the static block below.
         */
        public static final int app_name = 2131689553;

        public static final int cancel;

        public static final int ignore;

        public static final int prompt;

        public static final int unsafe_link;

        static {
            cancel = 2131689650;
            ignore = 2131689765;
            prompt = 2131689962;
            unsafe_link = 2131690166;
        }

        private string() {
        }
    }

}
