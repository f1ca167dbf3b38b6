package com.pelraren.atmosphere.model;

import java.util.List;

/**
 * The atmosphere list: from the server, the cache or raw default_recommond (Gson).
 */
public class AtmosphereListBean {
    private String version;
    private int switchType;
    private List<ScreensaversBean> screensavers;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 0 repeats the current atmosphere; any other value moves on at each loop end.
     */
    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public List<ScreensaversBean> getScreensavers() {
        return screensavers;
    }

    public void setScreensavers(List<ScreensaversBean> screensavers) {
        this.screensavers = screensavers;
    }

    public static class ScreensaversBean {
        private String id;
        private String name;
        /** The download URL of the video. */
        private String video;
        /** Where the video is, or is to be, on this device. */
        private String localPath;
        private List<String> desc;
        /** 1 keeps this atmosphere playing. */
        private int isFixed;
        /** Whether the video is on this device; a public field, as Kotlin callers assign it. */
        public boolean download;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public List<String> getDesc() {
            return desc;
        }

        public void setDesc(List<String> desc) {
            this.desc = desc;
        }

        public int getIsFixed() {
            return isFixed;
        }

        public void setIsFixed(int isFixed) {
            this.isFixed = isFixed;
        }

        public boolean isDownload() {
            return download;
        }

        @Override
        public String toString() {
            return "ScreensaversBean{id=" + id + ", name=" + name + ", download=" + download + "}";
        }
    }
}
