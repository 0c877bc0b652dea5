/*
 * Plays one video over a list inside a floating container that follows the tapped row as the list
 * scrolls. initVideoView creates the player, so it must run before setParent adds the player to
 * the container and before setPlayInfo sets the URL and the active row. setParent in turn must run
 * before any call that touches the container. The scroll listener feeds a distance calculator,
 * shifts the container by the scrolled distance and tears playback down once the active row leaves
 * the visible range. Teardown goes through onDestroy, reached from completion, the back callback,
 * a header reset or scroll-out; it nulls the player so later calls do nothing.
 */
package com.zenbefen.android.factory.list;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.player.OnCompletionListener;
import com.zenbefen.android.factory.player.VideoPlayListener;
import com.zenbefen.android.factory.player.VideoPlayer;
import com.zenbefen.android.factory.player.VideoPlayerBase;
import com.zenbefen.android.factory.ui.views.SystemBarTintManager;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.ui.SystemBarTintUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.xlistview.XListView;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.LogUtil;

import java.util.Map;

/**
 * 支持列表中播放
 */

public class BaseListVideoPlayer implements IListVideoPlayer {
    private VideoPlayerBase mVideoPlayer;
    private Context mContext;
    private ViewGroup mVideoFloatContainer;

    private ListVideoBean bean;
    private View rootView;
    private Map<String, String> module_data;
    private int videoheight;
    private int videoWidth;
    private String sign;
    private SystemBarTintManager tintManager;


    @Override
    public void initVideoView(Context context, Map<String, String> data, int videoWidth, int videoHeight) {
        mContext = context;
        module_data = data;
        this.videoheight = videoHeight;
        this.videoWidth = videoWidth;
        mVideoPlayer = VideoPlayer.createVideoPlayer(context);
        mVideoPlayer.setFixSize(videoWidth, videoHeight);
        // Sizes the layout from the module data, its sign entry and Variable.WIDTH, then turns on
        // setAutoRoate and starts in portrait layout.
        mVideoPlayer.setVideoLayoutBaseData(data.get("sign"), data, videoWidth, videoHeight, Variable.WIDTH)
                .setOnVideoPlayListener(videoPlayListener)
                .setAutoRoate(true)
                .onOrientationPortrait();
        // When playback finishes, the player is torn down and the container is emptied.
        mVideoPlayer.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onComplement() {
                onDestroy();
            }
        });
        mVideoPlayer.showVideoCloseBtn();
    }

    /**
     * Moves the floating container to overlay a row, and does nothing while the container is
     * hidden. On a click it measures the play area against the container and stores the offset as
     * mOriginalHeight: an area top at y=600 and a container top at y=200 give 400. While scrolling
     * it adds the calculator's total distance to that stored offset, so a total of -150 places the
     * container at 250.
     */
    @Override
    public void startMoveFloatContainer(View playArea, boolean isClicking) {
        if (mVideoFloatContainer.getVisibility() == View.VISIBLE) {
            float finalTranslationY;

            if (isClicking) {
                // Reset before measuring so the container's screen position excludes its old
                // offset.
                ViewAnimator.putOn(mVideoFloatContainer).translationY(0);

                int[] areaLoc = new int[2];
                int[] containerLoc = new int[2];
                mCurrentPlayArea = playArea;
                mCurrentPlayArea.getLocationOnScreen(areaLoc);
                mVideoFloatContainer.getLocationOnScreen(containerLoc);

                finalTranslationY = (areaLoc[1] - containerLoc[1]);
                mOriginalHeight = finalTranslationY;

                // The horizontal offset is kept so that a return to portrait can restore it.
                mCurrentPlayAreaX = areaLoc[0];
                ViewAnimator.putOn(mVideoFloatContainer).translationX(mCurrentPlayAreaX);
            } else {
                finalTranslationY = mDistanceListener.getTotalScrollDistance();
            }

            // scroll the same value as the list top scroll down.
            finalTranslationY += (isClicking ? 0 : mOriginalHeight);

            ViewAnimator.putOn(mVideoFloatContainer).translationY(finalTranslationY);
        }
    }

    @Override
    public VideoPlayerBase getVideoPlayer() {
        return mVideoPlayer;
    }

    @Override
    public void onStop() {
        if (mVideoPlayer != null) {
            mVideoPlayer.onStop();
        }
    }

    @Override
    public void onResume() {
        if (mVideoPlayer != null) {
            mVideoPlayer.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mVideoPlayer != null) {
            mVideoPlayer.onPause();
        }
    }

    /**
     * Only the first call after a player exists does anything, because the player is nulled here.
     * mContext must be an Activity for the orientation cast.
     */
    @Override
    public void onDestroy() {
        if (mVideoPlayer != null) {
            mVideoPlayer.onDestroy();
            mVideoPlayer = null;
            mVideoFloatContainer.removeAllViews();
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setParent(ViewGroup contentView) {
        mVideoFloatContainer = contentView;
        contentView.addView(mVideoPlayer);
    }

    @Override
    public void setFragmentParent(SystemBarTintManager tintManager, View rootView) {
        this.tintManager = tintManager;
        this.rootView = rootView;
    }

    @Override
    public void setPlayInfo(ListVideoBean bean, String sign) {
        this.sign = sign;
        this.bean = bean;
        mVideoPlayer.setVideoUrl(bean.getUrl());
        // The bean's position is the row index that the scroll listener compares against once
        // headers are subtracted.
        mCurrentActiveVideoItem = bean.getPosition();
    }

    @Override
    public IListScrollListener getScrollListener() {
        return scrollListener;
    }

    @Override
    public XListView.ResetListHeaderListener getResetHeaderListener() {
        return new XListView.ResetListHeaderListener() {
            @Override
            public void resetHeader() {
                onDestroy();
            }
        };
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait restores the stored size and the row-tracking offsets and shows the close
        // button. Landscape fills the screen from the origin using the Variable sizes swapped,
        // makes the status bar tint transparent and shows the back button. Both branches post 1
        // for portrait or 2 for landscape. The main-tab event is skipped for any sign that
        // ConfigureUtils.isMoreModule accepts.
        ViewGroup.LayoutParams lp = mVideoFloatContainer.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!ConfigureUtils.isMoreModule(sign)) {
                EventUtil.getInstance().post("hide_main_tab_sign", "hide_main_tab_action", 1);
            }
            EventUtil.getInstance().post("video_play_sign", "video_play_action", 1);
            lp.height = videoheight;
            lp.width = this.videoWidth;
            // The player is gone when it was closed in landscape and the screen turns back.
            if (mVideoPlayer != null) {
                mVideoPlayer.onOrientationPortrait();
            }
            ViewAnimator.putOn(mVideoFloatContainer).translationX(mCurrentPlayAreaX);
            ViewAnimator.putOn(mVideoFloatContainer).translationY(mOriginalHeight);

            //NOTE 设置状态栏的颜色
            SystemBarTintUtil.setSystemBarTintManagerColor(tintManager, ConfigureUtils.getMultiColor(ConfigureUtils.config_map, "attrs/colorScheme", "#000000"));
            if (mVideoPlayer != null) {
                mVideoPlayer.showVideoCloseBtn();
            }
        } else {
            if (!ConfigureUtils.isMoreModule(sign)) {
                EventUtil.getInstance().post("hide_main_tab_sign", "hide_main_tab_action", 2);
            }
            EventUtil.getInstance().post("video_play_sign", "video_play_action", 2);
            lp.height = Variable.WIDTH;
            lp.width = Variable.HEIGHT;
            mVideoPlayer.onOrientationLandscape();
            ViewAnimator.putOn(mVideoFloatContainer).translationX(0);
            ViewAnimator.putOn(mVideoFloatContainer).translationY(0);
            SystemBarTintUtil.setSystemBarTintManagerColor(tintManager, Color.TRANSPARENT);
            mVideoPlayer.showVideoBackBtn();
        }
        // The edited params take effect only once they are set back on the container.
        mVideoFloatContainer.setLayoutParams(lp);
    }

    private float mOriginalHeight;
    private int mCurrentPlayAreaX;
    private View mCurrentPlayArea;

    private boolean mCanMoveVideoContainer = true;
    private ListScrollDistanceCalculator mDistanceListener = new ListScrollDistanceCalculator();
    /**
     * Holds -1 until setPlayInfo runs; no visible index is negative, so the scroll check then
     * treats the active item as out of range.
     */
    private int mCurrentActiveVideoItem = -1;
    /**
     * Set only while dragging or flinging, so onScroll ignores scroll events that arrive while the
     * list is idle.
     */
    private boolean mUserTouchHappened;
    private VideoPlayListener videoPlayListener = new VideoPlayListener() {
        @Override
        public void loadVideoUrl(String url) {
        }

        @Override
        public void finish() {

            LogUtil.i("devlog", "finish");
        }

        @Override
        public void fullScreen() {
        }

        @Override
        public void share() {
        }

        @Override
        public void comment() {
        }

        @Override
        public void back() {
            onDestroy();
        }
    };
    private IListScrollListener scrollListener = new IListScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mCanMoveVideoContainer) {
                mDistanceListener.onScrollStateChanged(view, scrollState);
            }
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    //静止状态
                    mUserTouchHappened = false;
                    if (mCanMoveVideoContainer) {
                        // At rest the current translation becomes the base that later scroll
                        // distances are added to in startMoveFloatContainer.
                        mOriginalHeight = mVideoFloatContainer.getTranslationY();
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    //拖动状态
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    //惯性滑行状态
                    mUserTouchHappened = true;
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mUserTouchHappened) {
                if (mCanMoveVideoContainer) {
                    mDistanceListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    startMoveFloatContainer(null, false);
                }
                // Removes the header count so the index matches bean positions. An index
                // still inside the headers is left unchanged.
                if (firstVisibleItem >= ((ListView) view).getHeaderViewsCount()) {
                    firstVisibleItem -= ((ListView) view).getHeaderViewsCount();
                }
                // 正在播放的条目滚出可见范围时关闭播放
                if (mCurrentActiveVideoItem < firstVisibleItem || mCurrentActiveVideoItem > firstVisibleItem + visibleItemCount - 1) {
                    // With one header and firstVisibleItem 4, the index becomes 3. With 5 rows
                    // visible the range is 3 to 7, so an active item 8 closes playback.
                    onDestroy();
                }
            }
        }
    };


    /**
     * Declares the same two callbacks as AbsListView.OnScrollListener, for forwarding a list's
     * scroll events to the instance from getScrollListener.
     */
    public interface IListScrollListener {
        void onScrollStateChanged(final AbsListView view, final int scrollState);

        void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount);
    }

}
