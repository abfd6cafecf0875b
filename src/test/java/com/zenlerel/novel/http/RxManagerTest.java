/*
 * Sends real BookApi requests through RxManager's Retrofit to a local JDK HttpServer that answers
 * every path with the current answer string. Each result or error is collected in order. The
 * status in the body decides whether the caller gets the parsed bean or a ResultException, and
 * error toasts are read back from ShadowToast.
 */
package com.zenlerel.novel.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenlerel.novel.bean.BeanUserTickets;
import com.zenlerel.novel.util.ToastHelper;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.schedulers.Schedulers;

/** The status envelope that every request of every job goes through (server-api.md §1). */
@RunWith(RobolectricTestRunner.class)
public class RxManagerTest {
    private static HttpServer server;
    /**
     * volatile because the test thread sets it and the server's handler thread reads it.
     */
    private static volatile String answer;
    /**
     * Per test instance, so index 0 is always this test's first request.
     */
    private final List<Object> results = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void pointAtServer() {
        // Reset before each test, since the unreachable-server test leaves BASE_URL pointing
        // elsewhere.
        RxManager.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void requestTickets() {
        RxManager.getInstance().getRetrofit().create(BookApi.class).userTickets("")
                .subscribeOn(Schedulers.io())
                .blockingSubscribe(results::add, e -> {
                    results.add(e);
                    ToastHelper.showException(e);
                });
    }

    @Test
    public void statuses200And208And209ReachTheCaller() {
        int[] statuses = {200, 208, 209};
        for (int status : statuses) {
            // num echoes the status so each result can be matched to its request; for example,
            // status 208 must yield num "208".
            answer = "{\"status\":" + status + ",\"data\":{\"num\":\"" + status + "\"}}";
            requestTickets();
        }
        for (int i = 0; i < statuses.length; i++) {
            assertEquals("" + statuses[i], ((BeanUserTickets) results.get(i)).getData().getNum());
        }
    }

    @Test
    public void otherStatusBecomesResultExceptionWithTheServersMsg() {
        answer = "{\"status\":402,\"msg\":\"推荐票不足\"}";
        requestTickets();
        ResultException e = (ResultException) results.get(0);
        assertEquals(402, e.getStatus());
        assertEquals("推荐票不足", e.getMsg());
        assertEquals("推荐票不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerGoesToTheNetworkErrorPath() throws Exception {
        // Binding port 0 finds a free port, and closing it leaves nothing listening there, so the
        // connection is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            RxManager.BASE_URL = "http://127.0.0.1:" + free.getLocalPort() + "/";
        }
        requestTickets();
        assertTrue(results.get(0) instanceof Throwable);
        assertFalse(results.get(0) instanceof ResultException);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
