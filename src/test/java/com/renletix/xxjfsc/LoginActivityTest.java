/*
 * Drives LoginActivity under Robolectric against the ShopServer that ShopTestBase starts fresh
 * before each test. Each case fills both fields, clicks the login button and runs the main looper.
 * It then checks the user, session and counters saved in preferences, the toast shown, and whether
 * MainActivity was started.
 */
package com.renletix.xxjfsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.renletix.xxjfsc.uitls.PreferenceManager;
import com.renletix.xxjfsc.uitls.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;

public class LoginActivityTest extends ShopTestBase {
    private LoginActivity login;

    @Before
    public void openLogin() {
        login = launch(LoginActivity.class);
    }

    private void signInWith(String userName, String password) {
        ((EditText) login.findViewById(R.id.etUserName)).setText(userName);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // Lets the click debouncer take the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signsInSavesTheUserAndOpensTheShop() {
        signInWith("lisi", "654321");
        // waitUntil idles the main looper every 10 ms for up to 15 s until the screen finishes,
        // which gives the server's answer time to be handled.
        waitUntil(login::isFinishing);
        assertEquals("lisi", PreferenceUtil.getUserName());
        assertEquals("654321", PreferenceUtil.getPassword());
        // userId and loginCount are copied from the login answer. ShopServer adds one to
        // loginCount on each good login, and each test gets a new server, so a single login here
        // gives 1.
        assertEquals(2, PreferenceManager.get("userId", 0));
        assertEquals(1, PreferenceManager.get("loginCount", 0));
        assertTrue(String.valueOf(PreferenceManager.get("Cookie", "")).matches("SESSION=[^;]+"));
        next(login, MainActivity.class);
    }

    @Test
    public void emptyFieldsAreRefusedAndAWrongPasswordShowsTheServersMessage() {
        // Both empty-field toasts are asserted straight after the click, with no waiting. The
        // wrong password needs the server's answer, so that case polls with waitUntil and then
        // checks that the screen stays open.
        signInWith("", "654321");
        assertEquals("请输入用户名", toast());
        signInWith("lisi", "");
        assertEquals("请输入密码", toast());
        signInWith("lisi", "wrong");
        waitUntil(() -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
    }
}
