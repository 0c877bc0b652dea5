/*
 * Adapts the library's PLVideoTextureView to the app's IVideoPlayer interface. init registers the
 * view as its own prepared, seek, completion, error, info and buffering listener, and each
 * callback is forwarded to a single VideoPlayerListener under one fixed source tag. setUrl applies
 * the shared AVOptions before setting the path, so options changed by setLive only apply to a
 * later setUrl. seek is debounced through a Handler, and the reported size is captured once the
 * player is prepared.
 */
package com.zenbefen.android.factory;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.player.IVideoPlayer;
import com.zenbefen.android.factory.player.impl.VideoPlayerListener;
import com.zenbefen.android.factory.player.util.VideoPlayerUtil;
import com.zenbefen.android.factory.util.Util;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class QiNiuPlayer extends PLVideoTextureView implements IVideoPlayer, PLOnPreparedListener, PLOnSeekCompleteListener, PLOnCompletionListener,
        PLOnErrorListener, PLOnInfoListener, PLOnBufferingUpdateListener {
    private IVideoPlayer player;
    private String url;
    private AVOptions options;
    private VideoPlayerListener listener;
    private int width;
    private int height;

    public QiNiuPlayer(Context context) {
        super(context);
        init();
    }

    public QiNiuPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QiNiuPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this, so the 10-second timeout option and the self-registered
     * listeners exist before any URL is set.
     */
    public void init() {
        player = this;
        options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        setOnPreparedListener(this);
        setOnSeekCompleteListener(this);
        setOnCompletionListener(this);
        setOnErrorListener(this);
        setOnInfoListener(this);
        setOnBufferingUpdateListener(this);
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
        // The options must be applied before setVideoPath for them to affect this stream; calling
        // setLive afterwards changes only the options object.
        setAVOptions(options);
        setVideoPath(url);
    }

    @Override
    public void play() {
        start();
    }

    @Override
    public void onpause() {
        pause();
    }

    @Override
    public void onstop() {

    }

    @Override
    public void onDestroy() {
        stopPlayback();
    }

    @Override
    public long getTime() {
        return getDuration();
    }

    @Override
    public long getCurrentPos() {
        return getCurrentPosition();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPlayerListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return url;
    }

    private long seekTo;

    /**
     * Each call cancels the pending seek and reposts it 500 ms later, so calls for 10 s, 20 s and
     * 30 s within half a second give a single seekTo(30 s). It returns true at once, before any
     * seek has happened.
     */
    @Override
    public boolean seek(long seek) {
        seekTo = seek;
        handler.removeCallbacks(seekRunnable);
        handler.postDelayed(seekRunnable, 500);
        return true;
    }

    /**
     * Created with the view, so seekRunnable runs on the looper of the thread that built this
     * view.
     */
    private Handler handler = new Handler();
    private Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            seekTo(seekTo);
        }
    };

    @Override
    public int getPlayerType() {
        return 1;
    }

    @Override
    public void setParams(ViewGroup.LayoutParams params) {
        getView().setLayoutParams(params);
    }

    @Override
    public void setLive(boolean isLive) {
        options.setInteger("live-streaming", isLive ? 1 : 0);
    }

    /**
     * Width and height stay 0 until onPrepared has run.
     */
    @Override
    public int getVideoWidth() {
        return width;
    }

    @Override
    public int getVideoHeight() {
        return height;
    }

    @Override
    public void saveToBackVideoDuration(int duration) {
    }

    @Override
    public boolean isplay() {
        return isPlaying();
    }

    @Override
    public void onresume() {
        play();
    }

    @Override
    public void captureScreen(VideoPlayerUtil.ICaptureCallBack callback) {
        // Names are timestamps to the second, so two captures in the same second write to the same
        // file. The name is appended directly to the screenshot path, which must therefore end
        // with a separator.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String picName = dateFormat.format(new Date());
        String mPath = Util.getScreenShotPath() + picName + ".png";

        Bitmap bm = getTextureView().getBitmap();
        File imageFile = new File(mPath);
        // The stream is closed by try-with-resources; onSuccess is called after the flush, and
        // either I/O failure reports onFaild instead.
        try (OutputStream fout = new FileOutputStream(imageFile)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            callback.onSuccess(mPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            callback.onFaild();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFaild();
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (listener != null) {
            listener.buffered("QINIU", percent);
        }
    }

    @Override
    public void onCompletion() {
        if (listener != null) {
            listener.completed();
        }
    }

    /**
     * Returning true marks the error as handled by this class; the listener gets 0 as the extra
     * value.
     */
    @Override
    public boolean onError(int errorCode) {
        if (listener != null) {
            listener.error("QINIU", errorCode, 0);
        }
        return true;
    }

    @Override
    public void onInfo(int what, int extra) {
        if (listener != null) {
            listener.info("QINIU", what, extra);
        }
    }

    /**
     * listener.prepared fires before the size is read. The size is the view's measured size, not
     * the stream's: a 720x1280 measurement is narrower than it is tall, so the display is turned
     * to 270 degrees, and then 720 and 1280 are reported.
     */
    @Override
    public void onPrepared(int preparedTime) {
        if (listener != null) {
            listener.prepared();
        }
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        if(width<height){
            setDisplayOrientation(270);
        }
        if (listener != null) {
            listener.getVideoSize(width, height);
        }
    }

    @Override
    public void onSeekComplete() {
        if (listener != null) {
            listener.seekCompleted();
        }
    }
}
