/*
 * Callbacks from the player view to its host. VideoPlayerBase calls back when its top-end button
 * is tapped.
 */
package com.zenbefen.android.factory.player;

/**
 * Hears what the user asks of the player view.
 */
public interface VideoPlayListener {
    void loadVideoUrl(String url);

    void finish();

    void fullScreen();

    void share();

    void comment();

    void back();
}
