/*
 * Plain mutable holder for one music item, with every field kept as a string, including duration
 * and path. It can be built empty and filled through setters, or filled at once by the
 * eight-argument constructor. No field is validated or defaulted, so any field left unset stays
 * null.
 */
package com.pelraren.commondr.entity;

public class MusicEntity {
    private String music_name;
    private String music_id;
    private String music_childid;
    private String music_category;
    private String source;
    private String control_source;
    /**
     * Duration is stored as text; this class fixes neither its unit nor its format.
     */
    private String duration;
    private String path;

    public MusicEntity() {
    }

    /**
     * Arguments are taken in field declaration order. All eight are strings, so swapping two of
     * them still compiles.
     */
    public MusicEntity(String music_name, String music_id, String music_childid, String music_category, String source, String control_source, String duration, String path) {
        this.music_name = music_name;
        this.music_id = music_id;
        this.music_childid = music_childid;
        this.music_category = music_category;
        this.source = source;
        this.control_source = control_source;
        this.duration = duration;
        this.path = path;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getMusic_id() {
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public String getMusic_childid() {
        return music_childid;
    }

    public void setMusic_childid(String music_childid) {
        this.music_childid = music_childid;
    }

    public String getMusic_category() {
        return music_category;
    }

    public void setMusic_category(String music_category) {
        this.music_category = music_category;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getControl_source() {
        return control_source;
    }

    public void setControl_source(String control_source) {
        this.control_source = control_source;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
