/*
 * The contract that VideoPlayerBase uses to drive a playback engine such as QiNiuPlayer. It covers
 * loading a url, lifecycle calls, position and duration queries, the engine's own View to place on
 * screen, engine events through a VideoPlayerListener, and screen capture reported through
 * ICaptureCallBack.
 */
package com.zenbefen.android.factory.player;

import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.player.impl.VideoPlayerListener;
import com.zenbefen.android.factory.player.util.VideoPlayerUtil;

/**
 * A video player engine behind the app's player view.
 */
public interface IVideoPlayer {
    void setUrl(String url);

    void play();

    void onpause();

    void onstop();

    void onDestroy();

    long getTime();

    long getCurrentPos();

    View getView();

    void setPlayerListener(VideoPlayerListener listener);

    String getUrl();

    boolean seek(long seek);

    int getPlayerType();

    void setParams(ViewGroup.LayoutParams params);

    void setLive(boolean isLive);

    int getVideoWidth();

    int getVideoHeight();

    void saveToBackVideoDuration(int duration);

    boolean isplay();

    void onresume();

    void captureScreen(VideoPlayerUtil.ICaptureCallBack callback);
}
