/*
 * Holds the callback type for IVideoPlayer.captureScreen.
 */
package com.zenbefen.android.factory.player.util;

public class VideoPlayerUtil {
    /**
     * Hears where a screen shot was written, or that it failed.
     */
    public interface ICaptureCallBack {
        void onSuccess(String path);

        void onFaild();
    }
}
