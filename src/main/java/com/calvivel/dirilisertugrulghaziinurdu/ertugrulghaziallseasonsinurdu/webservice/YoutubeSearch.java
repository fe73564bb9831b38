package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.webservice;

import android.app.Activity;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Video;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.VideoList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads one page of a YouTube Data API v3 answer: a keyword search ("search") or the items of a
 * playlist ("playlist"). Error is null after a good page and holds the reason after a bad one.
 */
public class YoutubeSearch {

    public String Error;

    private String parsingMethod;

    public void setParsingMethod(String parsingMethod, Activity activity) {
        this.parsingMethod = parsingMethod;
    }

    /**
     * Fetches the address and returns one VideoList holding the page's videos and its
     * nextPageToken (null on the last page). Search results that are not videos (channels,
     * playlists) are left out. On failure Error is set and the list is empty.
     */
    public ArrayList<VideoList> callWebService(String url) {
        ArrayList<VideoList> results = new ArrayList<>();
        // Cleared first, so a good page after a failed one reports no error.
        Error = null;
        try {
            JSONObject response = new JSONObject(new GetWebService().callWebService(url, null));
            // An API error arrives as a JSON body with a 4xx status. GetWebService passes that
            // body on, so its message can be shown.
            if (response.has("error")) {
                Error = response.getJSONObject("error").getString("message");
                return results;
            }
            ArrayList<Video> videos = new ArrayList<>();
            JSONArray items = response.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject snippet = item.getJSONObject("snippet");
                String videoId;
                if (parsingMethod.equals("playlist")) {
                    // Playlist items carry the id in snippet.resourceId. If it is absent,
                    // JSONException fails the whole page.
                    videoId = snippet.getJSONObject("resourceId").getString("videoId");
                } else {
                    // optString gives "" when id has no videoId, as for a channel or playlist
                    // result, and that item is skipped.
                    videoId = item.getJSONObject("id").optString("videoId");
                    if (videoId.isEmpty()) {
                        continue;
                    }
                }
                Video video = new Video(videoId);
                video.setVideoTitle(snippet.getString("title"));
                video.setVideoDescription(snippet.getString("description"));
                video.setIsRedirection("0");
                videos.add(video);
            }
            VideoList page = new VideoList();
            // The null default makes the last page's token null rather than "".
            page.setNextPageToken(response.optString("nextPageToken", null));
            page.setVideoList(videos);
            results.add(page);
        } catch (IOException e) {
            Error = "Error: Internet connection problem.";
        } catch (JSONException e) {
            Error = "Error: Unexpected answer from the server.";
        }
        return results;
    }
}
