/*
 * A FrameLayout that stacks a QiNiuPlayer's view, filling the frame, with a TextView button at the
 * top end. The frame registers itself as the engine's VideoPlayerListener and passes on only
 * completed, to its OnCompletionListener. setVideoLayoutBaseData records the portrait size, which
 * onOrientationPortrait restores, while onOrientationLandscape makes the frame fill its parent.
 * Lifecycle calls such as onPause are only forwarded to the engine, so the host screen has to make
 * them.
 */
package com.zenbefen.android.factory.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.QiNiuPlayer;
import com.zenbefen.android.factory.player.impl.VideoPlayerListener;

import java.util.Map;

/**
 * The player view: a QiNiuPlayer with one button that closes it in portrait and goes back in
 * landscape.
 */
public class VideoPlayerBase extends FrameLayout implements VideoPlayerListener {
    private final IVideoPlayer player;
    private final TextView closeBtn;
    private VideoPlayListener videoPlayListener;
    private OnCompletionListener completionListener;
    /**
     * Both are 0 until setVideoLayoutBaseData runs, and onOrientationPortrait before that would
     * size the frame 0 by 0.
     */
    private int videoWidth;
    private int videoHeight;

    public VideoPlayerBase(Context context) {
        super(context);
        player = new QiNiuPlayer(context);
        // With this listener in place, the engine's completion reaches completionListener.
        player.setPlayerListener(this);
        // The engine's view is added first, so the button added after it draws on top.
        addView(player.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeBtn = new TextView(context);
        closeBtn.setTextColor(Color.WHITE);
        closeBtn.setBackgroundColor(0x99000000);
        closeBtn.setPadding(20, 10, 20, 10);
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlayListener != null) {
                    // The tap only calls back(). The label set by showVideoCloseBtn or
                    // showVideoBackBtn does not change what the tap does.
                    videoPlayListener.back();
                }
            }
        });
        addView(closeBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setFixSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Before the frame is attached it has no layout params, so plain ones are made. Once it is
        // attached, the parent's own params type is kept and only width and height change.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        // setLayoutParams asks for a new layout, so the new size takes effect on the next layout
        // pass.
        setLayoutParams(lp);
    }

    /**
     * The size that the player has in portrait.
     */
    public VideoPlayerBase setVideoLayoutBaseData(String sign, Map<String, String> moduleData, int width, int height, int screenWidth) {
        // For example, 720 by 405 here keeps that box when the device turns back from landscape.
        videoWidth = width;
        videoHeight = height;
        return this;
    }

    public VideoPlayerBase setOnVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
        return this;
    }

    /**
     * Lets the screen turn with the device, or holds it in portrait.
     */
    public VideoPlayerBase setAutoRoate(boolean autoRotate) {
        ((Activity) getContext()).setRequestedOrientation(autoRotate
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Returns this so that calls can chain. The cast requires the view to have been created
        // with an Activity as its context; any other context throws ClassCastException.
        return this;
    }

    public void onOrientationPortrait() {
        setFixSize(videoWidth, videoHeight);
    }

    public void onOrientationLandscape() {
        // MATCH_PARENT in both directions lets the player fill its parent in landscape.
        setFixSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void showVideoCloseBtn() {
        // Only the button's label changes; the label stays empty until this method or
        // showVideoBackBtn is called.
        closeBtn.setText("关闭");
    }

    public void showVideoBackBtn() {
        closeBtn.setText("返回");
    }

    public void setVideoUrl(String url) {
        player.setUrl(url);
        // Playback starts as soon as the url is set, and each call replaces the engine's url.
        player.play();
    }

    public void onStop() {
        player.onstop();
    }

    public void onResume() {
        player.onresume();
    }

    public void onPause() {
        player.onpause();
    }

    public void onDestroy() {
        player.onDestroy();
    }

    @Override
    public void completed() {
        // Without a listener, a completion is dropped.
        if (completionListener != null) {
            completionListener.onComplement();
        }
    }

    /**
     * This event, like those below, is received from the engine and ignored here.
     */
    @Override
    public void buffered(String player, int percent) {
    }

    @Override
    public void error(String player, int what, int extra) {
    }

    @Override
    public void info(String player, int what, int extra) {
    }

    @Override
    public void prepared() {
    }

    @Override
    public void getVideoSize(int width, int height) {
    }

    @Override
    public void seekCompleted() {
    }
}
