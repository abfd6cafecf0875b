package com.zenlerel.novel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenlerel.novel.http.RxManager;

import java.util.function.BooleanSupplier;

import server.BookServer;

/** One replacement book server per test sandbox, on a free port, with the app's base-URL setting pointed at it. */
public final class TestServer {
    private static BookServer server;

    private TestServer() {
    }

    public static synchronized BookServer get() {
        if (server == null) {
            server = new BookServer(0);
            server.start();
            RxManager.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        }
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on it from the io scheduler); false after 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(20);
        }
        return false;
    }

    /** Runs the main looper for a while, so that the requests a screen made have answered. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
