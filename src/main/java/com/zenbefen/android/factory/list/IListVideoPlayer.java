/*
 * Contract for playing a video inline over a list row, covering setup, the floating container's
 * position, lifecycle forwarding, scroll and header-reset hooks, and rotation handling.
 */
package com.zenbefen.android.factory.list;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.player.VideoPlayerBase;
import com.zenbefen.android.factory.ui.views.SystemBarTintManager;
import com.zenbefen.android.factory.views.xlistview.XListView;

import java.util.Map;

public interface IListVideoPlayer {
    void initVideoView(Context context, Map<String, String> data, int videoWidth, int videoHeight);

    /**
     * In BaseListVideoPlayer, true measures the offset from playArea; false moves by the
     * accumulated scroll distance and ignores playArea.
     */
    void startMoveFloatContainer(View playArea, boolean isClicking);

    VideoPlayerBase getVideoPlayer();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();

    void setParent(ViewGroup contentView);

    void setFragmentParent(SystemBarTintManager tintManager, View rootView);

    BaseListVideoPlayer.IListScrollListener getScrollListener();

    XListView.ResetListHeaderListener getResetHeaderListener();

    void onConfigurationChanged(Configuration newConfig);

    void setPlayInfo(ListVideoBean listVideoBean, String sign);

}
