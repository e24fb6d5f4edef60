package com.lanlatix.frame.aab;

public final class R {
    private R() {
    }

    public static final class id {
        public static int loading_tv = 2131362439;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_aab_download = 2131558428;

        private layout() {
        }
    }

    public static final class string {
        public static int aab_loading = 2131886081;
        public static int aab_module_not_init = 2131886082;

        private string() {
        }
    }
}
