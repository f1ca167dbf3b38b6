/*
 * Plain holder for one item to play, filled through its setters; atmosphereId is the only public
 * field.
 */
package com.pelraren.atmosphere.model;

import java.util.List;

/**
 * What ArtModeVideoView plays: mode 1 a downloaded video, 2 a built-in video, else an image.
 */
public class PlayInfo {
    /** Read directly by ArtModeVideoView. */
    public String atmosphereId;
    private String id;
    private String name;
    /**
     * Chooses how the item is played (see the class comment), and so how url is used.
     */
    private int mode;
    private String url;
    private List<String> desc;
    private String audioUrl;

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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public String toString() {
        // Logs only the atmosphere id, mode and url; name, desc and audioUrl are left out.
        return "PlayInfo{atmosphereId=" + atmosphereId + ", mode=" + mode + ", url=" + url + "}";
    }
}
