/*
 * Base of every screen but the splash. onCreate sets the layout that provideLayoutResId names,
 * binds the annotated views, makes the screen's http client and registers the screen with
 * ProjectApp, then runs initView, initListener and initData in that order. One progress dialog
 * is shown and closed around the screen's requests.
 */
package com.renletix.xxjfsc;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.renletix.xxjfsc.application.ProjectApp;
import com.renletix.xxjfsc.http.AppHttpClient;

public abstract class BaseActivity extends Activity {
    protected AppHttpClient httpClient;
    protected ActionBar mTitleBar;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideLayoutResId());
        ButterKnife.bind(this);
        mTitleBar = getActionBar();
        httpClient = AppHttpClient.getHttpClient(this);
        ProjectApp.addActivity(this);
        initView(savedInstanceState);
        initListener();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        ButterKnife.unbind(this);
        ProjectApp.removeActivity(this);
        super.onDestroy();
    }

    protected abstract int provideLayoutResId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData(Bundle savedInstanceState);

    public void showDialog(String message) {
        showDialog(message, true);
    }

    public void showDialog(String message, boolean cancelable) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
