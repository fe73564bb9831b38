/*
 * Bundles the data for a slider or redirection item in one object built by a single constructor.
 * It holds an app name and image, a redirection Uri, slider playlist and single-video flags and
 * links, category details, four movie URLs, and movie rating, director and stars. Every field is
 * public and mutable, with no getters or checks, so readers use the fields directly.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models;

import android.net.Uri;

public class RedirectionModel {

    /**
     * The only field typed as Uri; every other value is a String, including flags and the record
     * count.
     */
    public Uri sliderRedirectionCode;

    public String appName, appImage,categoryID,
            categoryGenre,
            categoryProType, categoryProResolution,
            maxRecords,
            isSliderRedirection,
            isSliderPlaylist,
            isSingalSliderVideo,
            singalSliderVideoURL,
            movieURL,movieURL1,movieURL2,movieURL3,
            movieRating,
            movieDirector,
            sliderPlaylistCode,
            movieStarts;


    /**
     * The parameters come in a different order from the field list, and all but one are Strings,
     * so a swapped pair still compiles; call sites must match this order.
     */
    public RedirectionModel(String appImage,
                            String isSliderRedirection,
                            Uri sliderRedirectionCode,
                            String isSliderPlaylist,
                            String sliderPlaylistCode,
                            String isSingalSliderVideo,
                            String singalSliderVideoURL,
                            String maxRecords,
                            String appName,
                            String categoryGenre,
                            String categoryID,
                            String categoryProResolution,
                            String categoryProType,
                            String movieURL,String movieURL1,String movieURL2,String movieURL3,
                            String movieRating,
                            String movieDirector,
                            String movieStarts) {
        this.appImage = appImage;
        this.isSliderRedirection = isSliderRedirection;
        this.sliderRedirectionCode = sliderRedirectionCode;
        this.isSliderPlaylist = isSliderPlaylist;
        this.sliderPlaylistCode = sliderPlaylistCode;
        this.isSingalSliderVideo = isSingalSliderVideo;
        this.singalSliderVideoURL = singalSliderVideoURL;
        this.maxRecords = maxRecords;

        this.appName = appName;
        this.categoryGenre = categoryGenre;
        this.categoryID = categoryID;
        this.categoryProResolution = categoryProResolution;
        this.categoryProType = categoryProType;
        this.movieURL = movieURL;
        this.movieURL1 = movieURL1;
        this.movieURL2 = movieURL2;
        this.movieURL3 = movieURL3;
        this.movieRating = movieRating;
        this.movieDirector = movieDirector;
        this.movieStarts = movieStarts;
    }
}
