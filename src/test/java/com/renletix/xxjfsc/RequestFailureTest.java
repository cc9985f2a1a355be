/*
 * Points the outer network setting at failing or fixed addresses and opens PointLevelActivity,
 * whose level request then shows the toast for each kind of failure. The kinds are a 404 path, a
 * 500 from a server made by answering, and a refused connection on port 1. Other cases check the
 * https root used when the outer network is off and the placeholder for an empty level list. The
 * last checks that the session cookie saved at login is sent again after restartProcess clears the
 * in-memory headers.
 */
package com.renletix.xxjfsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renletix.xxjfsc.application.ProjectApp;
import com.renletix.xxjfsc.http.AppHttpClient;
import com.renletix.xxjfsc.ui.point.PointLevelActivity;
import com.renletix.xxjfsc.uitls.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RequestFailureTest extends ShopTestBase {

    /**
     * outerUrl is saved before launch so that the new screen's first request goes to that address.
     */
    private PointLevelActivity loadLevelsFrom(String url) {
        PreferenceManager.save("outerUrl", url);
        return launch(PointLevelActivity.class);
    }

    @Test
    public void eachFailureShowsItsToastAndTheDialogCloses() throws Exception {
        // ShopServer answers only paths that start with /Api/ or /images/, so every call under
        // missing/ gets a 404.
        loadLevelsFrom(server.getUrl() + "missing/");
        waitUntil(() -> "访问路径错误".equals(toast()));
        waitForDialogClosed("数据加载……");

        loadLevelsFrom(answering(500, "error"));
        waitUntil(() -> "服务器内部错误".equals(toast()));

        loadLevelsFrom("http://127.0.0.1:1/");
        waitUntil(() -> "网络异常".equals(toast()));
        // Robolectric's connectivity shadow reports a connected network by default, so a refused
        // connection alone must not bring the weak-network toast.
        assertFalse(ShadowToast.showedToast("网络不给力"));
    }

    @Test
    public void withNoNetworkTheWeakNetworkToastComesToo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        loadLevelsFrom("http://127.0.0.1:1/");
        waitUntil(() -> "网络异常".equals(toast()));
        assertTrue(ShadowToast.showedToast("网络不给力"));
    }

    @Test
    public void withNoAddressSetRequestsGoOverHttps() {
        ProjectApp.setUseOuterNetwork(false);
        assertTrue(AppHttpClient.getRootUrl().startsWith("https://"));
        assertTrue(AppHttpClient.getResourceUrl().startsWith("https://"));
    }

    @Test
    public void anEmptyLevelListShowsThePlaceholder() throws Exception {
        // A successful answer whose level list is empty.
        PointLevelActivity levels = loadLevelsFrom(answering(200, "{\"succed\":true,\"d\":[]}"));
        waitUntil(() -> "暂无数据".equals(toast()));
        assertEquals(View.VISIBLE, levels.findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void theSessionCookieIsSentAgainAfterARestart() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etUserName)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(login::isFinishing);

        // restartProcess drops the in-memory headers. The user's name loading on the new main
        // screen therefore shows that the session cookie was read back from what the login saved.
        restartProcess();
        MainActivity main = launch(MainActivity.class);
        TextView name = main.findViewById(R.id.tvName);
        waitUntil(() -> "张三".equals(name.getText().toString()));
    }
}
