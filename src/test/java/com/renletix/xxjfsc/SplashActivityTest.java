/*
 * Checks where SplashActivity leads once its delay has run. With a saved name and password it
 * signs in again and opens MainActivity. A rejected password or an unreachable server opens
 * LoginActivity. With only a name saved it opens SplashFirstActivity, whose login button closes it
 * and opens LoginActivity.
 */
package com.renletix.xxjfsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renletix.xxjfsc.uitls.PreferenceManager;
import com.renletix.xxjfsc.uitls.PreferenceUtil;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

public class SplashActivityTest extends ShopTestBase {

    /** Starts the splash, lets its delay run and waits until it has finished. */
    private static SplashActivity splash() {
        SplashActivity splash = launch(SplashActivity.class);
        // idleFor moves the looper clock on by one second so the delayed step runs. waitUntil then
        // covers the login request.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        waitUntil(splash::isFinishing);
        return splash;
    }

    @Test
    public void savedUserSignsInAgainAndReachesTheShop() {
        PreferenceUtil.setUserName("zhangsan");
        PreferenceUtil.setPassword("123456");
        SplashActivity splash = splash();
        // The server's user record for zhangsan has id 1. loginCount is 1 because each test starts
        // a new server.
        assertEquals(1, PreferenceManager.get("userId", 0));
        assertEquals(1, PreferenceManager.get("loginCount", 0));
        assertTrue(String.valueOf(PreferenceManager.get("Cookie", "")).matches("SESSION=[^;]+"));
        next(splash, MainActivity.class);
    }

    @Test
    public void aRejectedLoginOrAFailedRequestLeadsToSignIn() {
        PreferenceUtil.setUserName("zhangsan");
        PreferenceUtil.setPassword("wrong");
        next(splash(), LoginActivity.class);

        PreferenceUtil.setPassword("123456");
        // Port 1 refuses the connection, so a failed request, not only a rejected password, also
        // ends at sign in.
        PreferenceManager.save("outerUrl", "http://127.0.0.1:1/");
        next(splash(), LoginActivity.class);
    }

    @Test
    public void nothingSavedLeadsThroughTheFirstScreenToSignIn() {
        PreferenceUtil.setUserName("zhangsan");
        SplashFirstActivity first = next(splash(), SplashFirstActivity.class);
        first.findViewById(R.id.btnLogin).performClick();
        assertTrue(first.isFinishing());
        next(first, LoginActivity.class);
    }
}
