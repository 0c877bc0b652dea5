/*
 * Drives the comment screen end to end under Robolectric against a local HTTP server. setUp starts
 * the server, points the spot module's comment API at it through ConfigureUtils.config_map, and
 * opens the activity with topic, thread and reply ids in its extras. The server records each
 * decoded request body in forms and answers with answerText, which a test may change before
 * submitting. submit types text, clicks send and pumps the main looper until the activity
 * finishes, so the tests can then check the form, the toast and the result code.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.zenbefen.android.factory.modspotbase.R;
import com.zenbefen.android.factory.util.ConfigureUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class Spot4CreateCommentActivityTest {
    private final BlockingQueue<String> forms = new LinkedBlockingQueue<>();
    /**
     * volatile because the server thread reads it, while a test may set it from the test thread.
     */
    private volatile String answerText = "[{\"copywriting\":\"评论成功\",\"copywriting_credit\":\"积分+5\"}]";
    private HttpServer server;
    private Spot4CreateCommentActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The whole form body is URL-decoded, so fields compare as plain text, such as
            // "content=好文".
            forms.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            byte[] answer = answerText.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        ConfigureUtils.config_map.put("spot", "{\"api\":{\"tuwenol_comment_create\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "/create\"}}");
        Bundle extra = new Bundle();
        extra.putString("sign", "spot");
        extra.putString("topic_id", "11");
        extra.putString("thread_id", "22");
        extra.putString("reply_id", "33");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Spot4CreateCommentActivity.class).putExtra("extra", extra);
        // setup() takes the activity through create, start and resume, so its views are ready for
        // findViewById.
        activity = Robolectric.buildActivity(Spot4CreateCommentActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Stops at once so each test's server frees its port.
        server.stop(0);
    }

    private void submit() throws Exception {
        ((EditText) activity.findViewById(R.id.comment_edit_input)).setText("好文");
        activity.findViewById(R.id.comment_submit_to).performClick();
        // Runs up to 200 rounds of 20 ms, about 4 s in all. Each idle runs whatever the network
        // callback posted to the main thread. When the activity never finishes, as in the error
        // case, the full wait is spent.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void submitPostsTheReplyAndShowsTheAnswer() throws Exception {
        submit();
        String form = forms.poll();
        for (String field : new String[]{"content=好文", "topic_id=11", "thread_id=22", "type=comment", "reply_id=33"}) {
            assertTrue(form, form.contains(field));
        }
        // The answer's copywriting and copywriting_credit are expected joined by a full-width
        // comma: "评论成功" and "积分+5" become "评论成功，积分+5".
        assertEquals("评论成功，积分+5", ShadowToast.getTextOfLatestToast());
        // 111 is the result code this test expects the screen to set on success.
        assertEquals(111, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorAnswerIsShownAndSetsNoResult() throws Exception {
        answerText = "{\"ErrorCode\":\"403\",\"ErrorText\":\"请先登录\"}";
        submit();
        // The toast is expected to show the ErrorText, not the code.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // 0 is RESULT_CANCELED, the default when nothing sets a result.
        assertEquals(0, shadowOf(activity).getResultCode());
    }

    @Test
    public void emptyTextPostsNothing() {
        // No text has been typed, so the click is expected to stop before any request and show a
        // prompt toast.
        activity.findViewById(R.id.comment_submit_to).performClick();
        assertEquals(activity.getString(R.string.create_comment_content), ShadowToast.getTextOfLatestToast());
        // forms stays empty because no request reached the server.
        assertTrue(forms.isEmpty());
    }
}
