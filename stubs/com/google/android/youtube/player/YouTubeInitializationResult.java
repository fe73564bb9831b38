// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no package
// registry serves. Only the members the app calls; a plain player that shows the cued video id.
package com.google.android.youtube.player;

/**
 * Why a player could not be initialized.
 */
public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID
}
