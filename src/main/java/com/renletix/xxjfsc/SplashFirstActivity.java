/*
 * The first screen for a user with nothing saved: its button leads to the sign-in screen.
 */
package com.renletix.xxjfsc;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

public class SplashFirstActivity extends BaseActivity {

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_splash_first;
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
        LoginActivity.actionStart(this);
        finish();
    }
}
