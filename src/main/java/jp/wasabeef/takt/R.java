package jp.wasabeef.takt;

public final class R {
    private R() {}

    public static final class id {
        public static final int takt_fps = 2131362235;
        private id() {}
    }

    public static final class layout {
        public static final int stage = 2131558527;
        private layout() {}
    }
}
