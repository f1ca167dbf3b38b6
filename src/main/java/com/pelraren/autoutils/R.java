package com.pelraren.autoutils;

public final class R {
    private R() {
    }

    public static final class id {

        private id() {
        }

        public static final int manualscroll = 0x7f0a0144;
        public static final int auto_height = 0x7f0a0053;
        public static final int auto_notneed = 0x7f0a0054;
        public static final int auto_width = 0x7f0a0055;
        public static final int autoed = 0x7f0a0056;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f10001b;
    }
}
