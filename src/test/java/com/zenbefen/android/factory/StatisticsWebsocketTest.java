/*
 * Checks that StatisticsWebsocktUtil delivers statistics messages over a real socket to a local
 * Java-WebSocket server. A message sent before connet must still arrive once the link is up, and a
 * later one must go straight out. A server broadcast must draw a fixed reply. The server's
 * onMessage feeds received, which the test polls with timeouts. disConnet and server.stop run in
 * finally, so the threads end even when an assertion fails.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zenbefen.android.factory.util.StatisticsWebsocktUtil;
import com.zenbefen.android.factory.variable.Variable;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StatisticsWebsocketTest {
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    /**
     * Counted down in onStart, so the test waits until the server has bound before asking for its
     * port.
     */
    private final CountDownLatch started = new CountDownLatch(1);

    @Test
    public void queuedAndLiveMessagesReachTheServer() throws Exception {
        // Port 0 lets the system choose the port; getPort gives the real one after start.
        WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            public void onMessage(WebSocket conn, String message) {
                received.add(message);
            }

            public void onError(WebSocket conn, Exception ex) {
            }

            public void onStart() {
                started.countDown();
            }
        };
        server.start();
        started.await(5, TimeUnit.SECONDS);
        Context context = RuntimeEnvironment.getApplication();
        // Sets the shared statistics address to this server.
        Variable.SOCKETSTATISTICURL = "ws://127.0.0.1:" + server.getPort();
        try {
            // Sent before connet, so the test expects the client to keep the message until it is
            // connected.
            StatisticsWebsocktUtil.sendMessage(context, "spot", "7", "3");
            StatisticsWebsocktUtil.connet(context);
            // The payload sits under "data", holding the module, id and site_id that were passed
            // in.
            JSONObject data = new JSONObject(received.poll(10, TimeUnit.SECONDS)).getJSONObject("data");
            assertEquals("spot", data.getString("module"));
            assertEquals("7", data.getString("id"));
            assertEquals("3", data.getString("site_id"));

            StatisticsWebsocktUtil.sendMessage(context, "live", "8", "4");
            JSONObject message = new JSONObject(received.poll(10, TimeUnit.SECONDS));
            assertEquals("live", message.getJSONObject("data").getString("module"));
            // The message's top level also carries client "Android".
            assertEquals("Android", message.getString("client"));

            server.broadcast("{\"k\":0}");
            // The test expects exactly {"a":"p"} as the reply to the server's {"k":0}.
            assertEquals("{\"a\":\"p\"}", received.poll(10, TimeUnit.SECONDS));
        } finally {
            StatisticsWebsocktUtil.disConnet(context);
            server.stop();
        }
    }
}
