/*
 * Shows a full-screen splash for one second and then signs in automatically with the saved
 * username and password. With no saved credentials it opens SplashFirstActivity. A successful
 * login stores the session cookie and user data and opens the main screen. A rejected login or a
 * request failure opens the login screen. Every path finishes the splash so Back does not return
 * to it.
 */
package com.renletix.xxjfsc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xxjfsc.application.ProjectApp;
import com.renletix.xxjfsc.http.AppHttpClient;
import com.renletix.xxjfsc.http.BaseResult;
import com.renletix.xxjfsc.http.JsonHandler;
import com.renletix.xxjfsc.model.UserInfo;
import com.renletix.xxjfsc.uitls.PreferenceUtil;
import com.renletix.xxjfsc.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

public class SplashActivity extends Activity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flag are set before setContentView. A window feature
        // requested after the content is set would raise an error.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The delay is posted on a Handler created on the UI thread, so login runs on that thread
        // about 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                login();
            }
        }, 1000);
    }

    private void login() {
        String userName = PreferenceUtil.getUserName();
        String password = PreferenceUtil.getPassword();
        // Both the saved name and the saved password must be non-empty to try a network login. If
        // either is missing, no request is made.
        if (StringUtil.isEmpty(userName) || StringUtil.isEmpty(password)) {
            startActivity(new Intent(this, SplashFirstActivity.class));
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userName", userName);
        params.put("password", password);
        AppHttpClient.getHttpClient(this).post("/account/login", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("登录成功", rawJsonResponse);
                BaseResult<UserInfo> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<UserInfo>>() {
                });
                if (baseResult.isSucced()) {
                    // The name=value part of each Set-Cookie response header is joined into one
                    // "Cookie" header, passing the server session on to later requests.
                    StringBuilder cookie = new StringBuilder();
                    for (int i = 0; i < headers.length; i++) {
                        Header header = headers[i];
                        if (header.getName().equals("Set-Cookie")) {
                            cookie.append(cookie.length() > 0 ? "; " : "").append(header.getValue().split(";")[0]);
                            ProjectApp.setHeaders("Cookie", cookie.toString());
                        }
                    }
                    // The user id and login count are saved before the main screen starts.
                    UserInfo user = baseResult.getD();
                    PreferenceUtil.setUserId(user.getId());
                    PreferenceUtil.setLoginCount(user.getLoginCount());
                    MainActivity.actionStart(SplashActivity.this);
                    SplashActivity.this.finish();
                } else {
                    LoginActivity.actionStart(SplashActivity.this);
                    SplashActivity.this.finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                // Network or HTTP failures take the same path as a rejected login, so the user is
                // sent to enter credentials by hand.
                LoginActivity.actionStart(SplashActivity.this);
                SplashActivity.this.finish();
            }
        });
    }
}
