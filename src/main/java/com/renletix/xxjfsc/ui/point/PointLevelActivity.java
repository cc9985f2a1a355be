/*
 * Shows a list of point levels fetched once from the server. initData creates the backing list,
 * hands it to PointLevelAdapter, then calls getData to issue a single GET. The response callback
 * parses the raw JSON, appends the entries to that same list and refreshes the adapter. It then
 * switches between the list and the empty placeholder. A loading dialog appears when the request
 * starts and is dismissed when it finishes, whatever the outcome.
 */
package com.renletix.xxjfsc.ui.point;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.xxjfsc.BaseActivity;
import com.renletix.xxjfsc.R;
import com.renletix.xxjfsc.application.ProjectApp;
import com.renletix.xxjfsc.http.BaseResult;
import com.renletix.xxjfsc.http.JsonHandler;
import com.renletix.xxjfsc.model.PointLevel;
import com.renletix.xxjfsc.ui.adapter.PointLevelAdapter;
import com.renletix.xxjfsc.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PointLevelActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * The adapter reads this same list object, and it is only mutated in place, so new rows appear
     * after notifyDataSetChanged.
     */
    private List<PointLevel> data;
    private PointLevelAdapter adapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PointLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_point_level;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        data = new ArrayList<>();
        adapter = new PointLevelAdapter(this, data);
        listView.setAdapter(adapter);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void getData() {
        httpClient.get("/shop/pointLevel", new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The handler's own parsed response is typed for String, so the raw JSON is parsed
                // again with a TypeReference to get a BaseResult holding a list of PointLevel.
                BaseResult<List<PointLevel>> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<PointLevel>>>() {
                });
                if (result.isSucced()) {
                    // getData runs once per screen from initData, so appending to the freshly
                    // created empty list yields exactly the server's entries.
                    data.addAll(result.getD());
                    adapter.notifyDataSetChanged();
                    //显示加载结果
                    if (data.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                    // The same emptiness is checked again to pick the visible view: an empty
                    // result shows llEmpty and hides the list, otherwise the reverse.
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // When the server reports failure, its message from getM is shown and the list
                    // is left as it was.
                    CommonUtils.showToast(result.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                // Transport failures are left to JsonHandler's default handling, and onFinish
                // still closes the dialog.
                super.onFailure(statusCode, headers, responseBytes, throwable);
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("数据加载……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });

    }

}
