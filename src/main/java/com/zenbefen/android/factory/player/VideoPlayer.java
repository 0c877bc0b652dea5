/*
 * Factory that builds a new VideoPlayerBase on every call; nothing is cached.
 */
package com.zenbefen.android.factory.player;

import android.content.Context;

public class VideoPlayer {
    public static VideoPlayerBase createVideoPlayer(Context context) {
        return new VideoPlayerBase(context);
    }
}
