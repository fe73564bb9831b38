/*
 * Holds one page of a video listing: an id, a title, a thumbnail URL, a next-page token and the
 * total page count as text, and the list of Video items. Setters store values as given, and
 * getters return them unchanged.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models;

import java.util.ArrayList;

public class VideoList {
    private String id;
    private String nextPageToken, totalPages, thumbnail_url, title;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getVideoList; the field is null until set.
     */
    private ArrayList<Video> videoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public ArrayList<Video> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<Video> videoList) {
        this.videoList = videoList;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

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
}
