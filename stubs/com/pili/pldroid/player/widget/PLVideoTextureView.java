/* Stand-in for Qiniu's player SDK, which no registry serves: only what QiNiuPlayer calls. */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;

/**
 * Decodes nothing: it keeps the path, whether it plays and the position, reports prepared after
 * setVideoPath and seek-complete after seekTo on the main thread, and its texture view's frame is
 * blank.
 */
public class PLVideoTextureView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextureView textureView;
    private PLOnPreparedListener preparedListener;
    private PLOnSeekCompleteListener seekCompleteListener;
    private String path;
    private boolean playing;
    private long position;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textureView = new TextureView(context) {
            @Override
            public Bitmap getBitmap() {
                return Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            }
        };
        addView(textureView);
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /**
     * The completion, error, info and buffering listeners are dropped, so none of them is ever
     * called, unlike the SDK's view, which reports these events.
     */
    public void setOnCompletionListener(PLOnCompletionListener listener) {
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
    }

    /**
     * The options are ignored here, while the SDK's view applies them to its player.
     */
    public void setAVOptions(AVOptions options) {
    }

    public void setVideoPath(String path) {
        this.path = path;
        position = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (preparedListener != null) {
                    preparedListener.onPrepared(0);
                }
            }
        });
    }

    public void start() {
        playing = path != null;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        path = null;
        position = 0;
    }

    /**
     * Always 0 here, where the SDK's view gives the loaded video's length in milliseconds.
     */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return position;
    }

    public void seekTo(long position) {
        this.position = position;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setDisplayOrientation(int degree) {
        textureView.setRotation(degree);
    }

    public TextureView getTextureView() {
        return textureView;
    }
}
