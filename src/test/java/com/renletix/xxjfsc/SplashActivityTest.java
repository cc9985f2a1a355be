package com.renletix.xxjfsc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renletix.xxjfsc.uitls.PreferenceUtil;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

public class SplashActivityTest extends ShopTestBase {

    @Test
    public void savedUserSignsInAgainAndReachesTheShop() {
        PreferenceUtil.setUserName("zhangsan");
        PreferenceUtil.setPassword("123456");
        SplashActivity splash = launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        waitUntil(splash::isFinishing);
        assertEquals(1, PreferenceUtil.getUserId());
        assertEquals(1, PreferenceUtil.getLoginCount());
        next(splash, MainActivity.class);
    }
}
