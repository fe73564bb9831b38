/*
 * Holds one video item: a numeric id, a text video id, title, description, image URL, duration, a
 * like value, a redirection flag, and a redirection name, image and Uri. Three constructors set
 * nothing, only the video id, or five fields. Everything else comes through setters and stays
 * null, or 0 for the id, until then.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models;

import android.net.Uri;

public class Video {
    public Video() {
    }

    /**
     * Sets only videoId; the title, image and flags stay null.
     */
    public Video(String videoId) {
        this.videoId = videoId;
    }

    /**
     * videoDescription, videoDuration and the redirection name, image and URL are not set here.
     */
    public Video(String videoId, String videoTitle, String videoImageURL, String isRedirection, String videoLikeDisLike) {
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoImageURL = videoImageURL;
        this.isRedirection = isRedirection;
        this.videoLikeDisLike = videoLikeDisLike;
    }

    /**
     * Int id, separate from the String videoId; no constructor sets it, so it reads 0 until setId
     * runs.
     */
    private int id;
    private String videoId;
    private String videoTitle;
    private String videoDescription;

    /**
     * Kept as an android.net.Uri, unlike the String image URL, so callers can use it without
     * parsing.
     */
    private Uri redirectionURL;
    private String redirectionName;
    private String redirectionImage;

    public String getVideoImageURL() {
        return videoImageURL;
    }

    public void setVideoImageURL(String videoImageURL) {
        this.videoImageURL = videoImageURL;
    }

    /**
     * Declared between accessors; field order has no effect here because no field in this class
     * has an initialiser.
     */
    private String videoImageURL;

    public String getRedirectionName() {
        return redirectionName;
    }

    public void setRedirectionName(String redirectionName) {
        this.redirectionName = redirectionName;
    }

    public String getRedirectionImage() {
        return redirectionImage;
    }

    public void setRedirectionImage(String redirectionImage) {
        this.redirectionImage = redirectionImage;
    }
    public Uri getRedirectionURL() {
        return redirectionURL;
    }

    public void setRedirectionURL(Uri redirectionURL) {
        this.redirectionURL = redirectionURL;
    }


    private String videoDuration;
    /**
     * Stored as text, and this class gives it no fixed set of values.
     */
    private String videoLikeDisLike;

    public String getIsRedirection() {
        return isRedirection;
    }

    public void setIsRedirection(String isRedirection) {
        this.isRedirection = isRedirection;
    }

    /**
     * Text flag set by the five-argument constructor or its setter; nothing here links it to
     * whether redirectionURL is set.
     */
    private String isRedirection;

    public String getVideoLikeDisLike() {
        return videoLikeDisLike;
    }

    public void setVideoLikeDisLike(String videoLikeDisLike) {
        this.videoLikeDisLike = videoLikeDisLike;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

}
