/*
 * Exercises QiNiuPlayer and BaseListVideoPlayer under Robolectric, in a plain activity whose
 * content is a 320 by 180 FrameLayout. The player test records prepared and seek callbacks in
 * events and checks a screen capture's file header. The list tests build a list player in the
 * container through start(). They then check, by the container's children and layout size, how it
 * reacts to scrolling, rotation, completion and its close button. Time on the main looper advances
 * only through idle and idleFor, so posted work runs only at those points.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.list.BaseListVideoPlayer;
import com.zenbefen.android.factory.player.impl.VideoPlayerListener;
import com.zenbefen.android.factory.player.util.VideoPlayerUtil;
import com.zenbefen.android.factory.variable.Variable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * Callbacks append here in order, so the final check sees both what fired and in what
     * sequence.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // These 320 by 180 params are the size the portrait checks expect back.
        activity.setContentView(container, new ViewGroup.LayoutParams(320, 180));
    }

    @Test
    public void qiNiuPlayerPlaysSeeksOnceAndCapturesAPng() throws Exception {
        QiNiuPlayer player = new QiNiuPlayer(activity);
        player.setPlayerListener(new VideoPlayerListener() {
            public void buffered(String p, int percent) {
            }

            public void completed() {
            }

            public void error(String p, int what, int extra) {
            }

            public void info(String p, int what, int extra) {
            }

            public void prepared() {
                events.add("prepared");
            }

            public void getVideoSize(int width, int height) {
            }

            public void seekCompleted() {
                // Records the position when a seek ends, so the check shows which seek took
                // effect.
                events.add("seek " + player.getCurrentPos());
            }
        });
        player.setUrl("http://127.0.0.1/v.mp4");
        player.play();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isplay());
        // The two seeks are 300 ms apart, yet the expected events hold only one seek, at 2000. So
        // the first seek is expected to be replaced by the second rather than reported.
        player.seek(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        player.seek(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(List.of("prepared", "seek 2000"), events);

        String[] path = new String[1];
        // path[0] is read right after this call, so onSuccess is expected to run before
        // captureScreen returns.
        player.captureScreen(new VideoPlayerUtil.ICaptureCallBack() {
            public void onSuccess(String p) {
                path[0] = p;
            }

            public void onFaild() {
            }
        });
        try (FileInputStream in = new FileInputStream(path[0])) {
            byte[] head = new byte[4];
            in.read(head);
            // A PNG file starts with one byte followed by the letters "PNG", so bytes 1 to 3
            // identify the format.
            assertEquals("PNG", new String(head, 1, 3));
        }
    }

    @Test
    public void listPlayerFollowsTheListAndClosesItself() {
        BaseListVideoPlayer listPlayer = start();
        // The container's first child is the list player's view group, and that group's first
        // child is the player.
        QiNiuPlayer player = (QiNiuPlayer) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertEquals("http://127.0.0.1/5.mp4", player.getUrl());
        assertTrue(player.isplay());

        ListView list = new ListView(activity);
        BaseListVideoPlayer.IListScrollListener scroll = listPlayer.getScrollListener();
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // Rows 4 to 6 are on screen, which includes the bean's 5, so the player stays.
        scroll.onScroll(list, 4, 3, 10);
        assertEquals(1, container.getChildCount());
        // Rows 6 to 8 are on screen now, without 5, so the player is expected to be gone from the
        // container.
        scroll.onScroll(list, 6, 3, 10);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void listPlayerTurnsFullScreenAndBack() {
        BaseListVideoPlayer listPlayer = start();
        Configuration config = new Configuration();
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        listPlayer.onConfigurationChanged(config);
        // Landscape swaps the stored screen sizes: the width takes Variable.HEIGHT and the height
        // takes Variable.WIDTH.
        assertEquals(Variable.HEIGHT, container.getLayoutParams().width);
        assertEquals(Variable.WIDTH, container.getLayoutParams().height);
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        listPlayer.onConfigurationChanged(config);
        assertEquals(320, container.getLayoutParams().width);
        assertEquals(180, container.getLayoutParams().height);

        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        listPlayer.onConfigurationChanged(config);
        // The width is still expected back at 320, even though onDestroy sits between the two
        // changes.
        listPlayer.onDestroy();
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        listPlayer.onConfigurationChanged(config);
        assertEquals(320, container.getLayoutParams().width);
    }

    @Test
    public void completionAndTheCloseButtonTearItDown() {
        start();
        ((QiNiuPlayer) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).onCompletion();
        assertEquals(0, container.getChildCount());

        start();
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(0, container.getChildCount());
    }

    private BaseListVideoPlayer start() {
        BaseListVideoPlayer listPlayer = new BaseListVideoPlayer();
        // The map supplies the sign "spot", and 320 by 180 is the size restored in portrait.
        listPlayer.initVideoView(activity, Collections.singletonMap("sign", "spot"), 320, 180);
        listPlayer.setParent(container);
        // The bean's 5 is the row the scroll test keeps on screen or scrolls away.
        listPlayer.setPlayInfo(new ListVideoBean("http://127.0.0.1/5.mp4", 5), "spot");
        return listPlayer;
    }
}
