/*
 * Signs in with the typed user name and password. An empty field is refused with a toast. A
 * successful login saves the name, password, session cookie, user id and login count and opens
 * the main screen; a rejected one shows the server's message.
 */
package com.renletix.xxjfsc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xxjfsc.application.ProjectApp;
import com.renletix.xxjfsc.http.BaseResult;
import com.renletix.xxjfsc.http.JsonHandler;
import com.renletix.xxjfsc.model.UserInfo;
import com.renletix.xxjfsc.uitls.CommonUtils;
import com.renletix.xxjfsc.uitls.PreferenceUtil;
import com.renletix.xxjfsc.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

/**
 * Sign-in screen; its two fields and the login button are wired by LoginActivity$$ViewBinder when
 * BaseActivity.onCreate calls ButterKnife.bind.
 */
public class LoginActivity extends BaseActivity {
    @Bind(R.id.etUserName)
    EditText etUserName;
    @Bind(R.id.etPassword)
    EditText etPassword;

    /**
     * Starts this screen from the given context; the caller stays on the back stack unless it
     * finishes itself, as SplashFirstActivity does.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btnLogin)
    public void onClick(View v) {
        // The name is trimmed but the password is not, so spaces in or around a password are sent
        // as typed, and a name made only of spaces counts as empty.
        final String userName = etUserName.getText().toString().trim();
        final String password = etPassword.getText().toString();
        // The name is checked first, so with both fields empty only the name prompt appears and no
        // request is sent.
        if (StringUtil.isEmpty(userName)) {
            CommonUtils.showToast("请输入用户名");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            CommonUtils.showToast("请输入密码");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userName", userName);
        params.put("password", password);
        // onStart and onFinish bracket the request with the shared progress dialog, and onFinish
        // closes it after success and failure alike.
        httpClient.post("/account/login", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The handler is typed for a String payload, so the raw body is parsed a second
                // time to read d as a UserInfo.
                BaseResult<UserInfo> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<UserInfo>>() {
                });
                if (baseResult.isSucced()) {
                    // The session cookie goes on every later request, as the splash does it.
                    StringBuilder cookie = new StringBuilder();
                    // Each Set-Cookie header adds only its part before the first semicolon, and
                    // the parts are joined with semicolons: headers A=1; Path=/ and B=2; HttpOnly
                    // give A=1; B=2. With no such header, setHeaders is not called and the Cookie
                    // value is left as it was.
                    for (Header header : headers) {
                        if (header.getName().equals("Set-Cookie")) {
                            cookie.append(cookie.length() > 0 ? "; " : "").append(header.getValue().split(";")[0]);
                            ProjectApp.setHeaders("Cookie", cookie.toString());
                        }
                    }
                    UserInfo user = baseResult.getD();
                    PreferenceUtil.setUserName(userName);
                    PreferenceUtil.setPassword(password);
                    PreferenceUtil.setUserId(user.getId());
                    PreferenceUtil.setLoginCount(user.getLoginCount());
                    // Finishing after starting the main screen takes sign-in off the back stack.
                    MainActivity.actionStart(LoginActivity.this);
                    finish();
                } else {
                    // On refusal the screen stays open with the fields as typed, and m from the
                    // reply is toasted.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("登录中……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }
}
