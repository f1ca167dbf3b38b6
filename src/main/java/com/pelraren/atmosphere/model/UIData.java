/*
 * Plain bean for one card of the grid. Every field is private behind a getter and setter, and
 * nothing is checked or converted on the way in.
 */
package com.pelraren.atmosphere.model;

/**
 * One card of the category grid.
 */
public class UIData {
    /** A URL containing "http", or a drawable id as text. */
    private String thumbnail_url;
    private String title;
    /** A number, or "lastitem" for a placeholder card. */
    private String type;
    private String rid;
    private String url;
    private String audioUrl;
    /**
     * Exposed as the bean property "empty" through isEmpty and setEmpty.
     */
    private boolean isEmpty;
    /** A View visibility value for the card's header. */
    private int headerState;

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The type is text, so "lastitem" can share the field with numbers; it must be parsed before
     * any numeric comparison.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    /**
     * Meant to be passed straight to View.setVisibility for the header.
     */
    public int getHeaderState() {
        return headerState;
    }

    public void setHeaderState(int headerState) {
        this.headerState = headerState;
    }

    @Override
    public String toString() {
        // Logs only rid, title and type; URLs and display flags are left out.
        return "UIData{rid=" + rid + ", title=" + title + ", type=" + type + "}";
    }
}
