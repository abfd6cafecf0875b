/*
 * Shares one BookServer per sandbox, along with the steps tests repeat around it. get() starts the
 * server on first use and points RxManager.BASE_URL at it, so every helper that calls the app's
 * BookApi goes through get() first. offline() later swaps that URL and drops RxUtils's cached
 * instance. Accounts are created or logged in through the app's own API and stored the way the app
 * reads them. waitFor and settle pump the main looper in real time, because request answers are
 * delivered there.
 */
package com.zenlerel.novel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenlerel.novel.bean.BeanLogin;
import com.zenlerel.novel.http.BookApi;
import com.zenlerel.novel.http.RxManager;
import com.zenlerel.novel.http.RxUtils;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.IntentNavigator;
import com.zenlerel.novel.util.SharedPrefUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import server.BookServer;

/** One replacement book server per test sandbox, on a free port, with the app's base-URL setting pointed at it. */
public final class TestServer {
    private static BookServer server;
    /**
     * Numbers newUser's accounts: the first is 13900000001, and from the 10000th on the number
     * grows to twelve digits.
     */
    private static int users;

    private TestServer() {
    }

    public static synchronized BookServer get() {
        if (server == null) {
            // Port 0 takes any free port; port() then reports the one actually bound.
            server = new BookServer(0);
            server.start();
            RxManager.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        }
        return server;
    }

    /** A new account, signed up through the app's API with the SMS code the server sent, and logged in. */
    public static BeanLogin.DataBean newUser() {
        String mobile = "1390000" + String.format("%04d", ++users);
        BookApi api = api();
        // Asking first makes the server hold a code, which smsCode reads back for the login.
        api.getCode(mobile).blockingFirst();
        return keep(api.login("2", mobile, "", server.smsCode(mobile), "1").blockingFirst());
    }

    /** Logs a seeded account in (13800000001 has coins and tickets), kept as ActivityLogin keeps it. */
    public static BeanLogin.DataBean loginAs(String mobile) {
        return keep(api().login("1", mobile, "123456", "", "1").blockingFirst());
    }

    private static BookApi api() {
        get();
        return RxUtils.getsInstance().createService();
    }

    private static BeanLogin.DataBean keep(BeanLogin login) {
        // Needs a successful answer: with no data, the first put throws.
        BeanLogin.DataBean data = login.getData();
        SharedPrefUtils.put(AppConstants.USER_ID, data.getUser_id());
        SharedPrefUtils.put(AppConstants.USER_KEY, data.getLogin_token());
        SharedPrefUtils.put(AppConstants.USER_PHONE, data.getMobile());
        return data;
    }

    /** Runs the main looper until the condition holds (requests answer on it from the io scheduler); false after 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each round runs what is due, checks the condition, then sleeps 20 ms of real time so
            // the io thread can deliver more.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(20);
        }
        return false;
    }

    /** The page this server serves for one of the app's web links: its path and query as the link has them. */
    public static String page(String url) throws IOException {
        // Only a leading http scheme and host are swapped for BASE_URL, keeping path and query;
        // other links are fetched unchanged.
        try (InputStream in = new URL(url.replaceFirst("^http://[^/]+/", RxManager.BASE_URL)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens IntentNavigator's guard, which drops a navigation within 500 ms (real time) of the last one or of its loading. */
    public static void openGuard() {
        // With 0 as the last time, the next navigation counts as long after it.
        ReflectionHelpers.setStaticField(IntentNavigator.class, "lastClickTime", 0L);
    }

    /** Lets clicks through again: ButterKnife re-enables them through a main-looper post that a test's end can drop. */
    public static void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Points the app at a closed port, or back at this server. */
    public static void offline(boolean off) {
        RxManager.BASE_URL = off ? "http://127.0.0.1:1/" : "http://127.0.0.1:" + get().port() + "/";
        // Dropped so that later getsInstance() calls don't reuse one made for the previous
        // address.
        ReflectionHelpers.setStaticField(RxUtils.class, "sInstance", null);
    }

    /** Runs the main looper for a while, so that the requests a screen made have answered. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        // One more idle delivers what arrived during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
