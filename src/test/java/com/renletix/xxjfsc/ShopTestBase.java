package com.renletix.xxjfsc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renletix.xxjfsc.application.ProjectApp;
import com.renletix.xxjfsc.uitls.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Starts the stub server for each test, points the outer network at it, and drives the looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopServer server;
    private final List<HttpServer> fixedServers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        restartProcess();
        server = new ShopServer();
        PreferenceManager.save("outerUrl", server.getUrl());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        fixedServers.forEach(fixed -> fixed.stop(0));
        // Requests that the stop cut off report their failure within this test, not in the next one's setup.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Forgets what lives only in memory (the session header, the open screens), as a restart does. */
    protected static void restartProcess() throws Exception {
        Field headers = ProjectApp.class.getDeclaredField("headers");
        headers.setAccessible(true);
        headers.set(null, null);
        Field activities = ProjectApp.class.getDeclaredField("mActivities");
        activities.setAccessible(true);
        ((List<?>) activities.get(null)).clear();
    }

    /** Signs in straight against the server and hands the session to the app, as a login does. */
    protected void signIn(String userName, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "Api/account/login").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("userName=" + userName + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        c.getResponseCode();
        ProjectApp.setHeaders("Cookie", c.getHeaderField("Set-Cookie").split(";")[0]);
    }

    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent());
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen that the given one started last, checking that it is of the given class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(cls.getName())) {
            fail("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        return launch(cls, intent);
    }

    /** Fires the refresh listener that the screen set on its pull-to-refresh view, as a pull at the end does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static void pull(PullToRefreshBase view) throws Exception {
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener) listener.get(view)).onRefresh(view);
    }

    /** Waits until the screen's progress dialog has shown the given message and closed again. */
    protected static void waitForDialogClosed(String message) {
        waitUntil(() -> {
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            return dialog != null && message.equals(String.valueOf(shadowOf(dialog).getMessage())) && !dialog.isShowing();
        });
    }

    /** A server on this machine that gives every request the same answer. */
    protected String answering(int status, String body) throws Exception {
        HttpServer fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixed.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        fixed.start();
        fixedServers.add(fixed);
        return "http://127.0.0.1:" + fixed.getAddress().getPort() + "/";
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
