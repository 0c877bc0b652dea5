/*
 * Events that a playback engine reports to its host. VideoPlayerBase implements this interface and
 * acts only on completed.
 */
package com.zenbefen.android.factory.player.impl;

/**
 * Hears a player engine's events.
 */
public interface VideoPlayerListener {
    void buffered(String player, int percent);

    void completed();

    void error(String player, int what, int extra);

    void info(String player, int what, int extra);

    void prepared();

    void getVideoSize(int width, int height);

    void seekCompleted();
}
