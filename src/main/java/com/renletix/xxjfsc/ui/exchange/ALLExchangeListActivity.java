/*
 * Shows every shop exchange record as a paged list, loading one page per request from
 * /shop/AllShopExchange. initView sets pull-from-end mode, and initData attaches the adapter to an
 * empty list and asks for page 1. Each later pull at the list's end asks for the next page. The
 * page and totalPage fields are shared: the request callback advances page and records the page
 * count, and onScroll uses both to show the current position. While a request runs a loading
 * dialog is shown, and onFinish hides it and ends the pull indicator.
 */
package com.renletix.xxjfsc.ui.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.renletix.xxjfsc.BaseActivity;
import com.renletix.xxjfsc.R;
import com.renletix.xxjfsc.application.ProjectApp;
import com.renletix.xxjfsc.http.BaseResult;
import com.renletix.xxjfsc.http.JsonHandler;
import com.renletix.xxjfsc.model.PageList;
import com.renletix.xxjfsc.model.ShopExchange;
import com.renletix.xxjfsc.ui.adapter.AllShopExchangeAdapter;
import com.renletix.xxjfsc.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ALLExchangeListActivity extends BaseActivity implements AbsListView.OnScrollListener {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ALLExchangeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_all_exchange_list;
    }

    @Bind(R.id.listView)
    PullToRefreshListView ptrListView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    /**
     * The plain ListView inside ptrListView; it is the view that gets the adapter.
     */
    private ListView listView;
    private List<ShopExchange> data;
    private AllShopExchangeAdapter adapter;
    /**
     * Next page to request, starting at 1; it grows only when a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; it stays 0 until then.
     */
    private int totalPage = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = ptrListView.getRefreshableView();
        ptrListView.setShowIndicator(false);

        // Only pulling past the list's end triggers a refresh, so the listener below always loads
        // more rather than reloading from the top.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    protected void initListener() {
        listView.setOnScrollListener(this);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter keeps this same list, so later addAll calls show up after
        // notifyDataSetChanged.
        data = new ArrayList<>();
        adapter = new AllShopExchangeAdapter(this, data);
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
        RequestParams params = new RequestParams();
        params.put("page", page);
        httpClient.get("/shop/AllShopExchange", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The raw body is parsed again with the full generic type, since the handler's own
                // result is typed to String.
                BaseResult<PageList<ShopExchange>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PageList<ShopExchange>>>() {
                });
                if (baseResult.isSucced()) {
                    // Page 1 replaces whatever the list held before.
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(baseResult.getD().getList());
                    adapter.notifyDataSetChanged();
                    totalPage = baseResult.getD().getPc();
                    // A non-empty page moves page on. An empty one leaves it unchanged, so the
                    // next pull asks for the same page again, and the toast reports either that
                    // there is no data at all or that everything is loaded.
                    if (!baseResult.getD().getList().isEmpty()) {
                        page++;
                    } else {
                        if (data.isEmpty()) {
                            CommonUtils.showToast("暂无数据");
                        } else {
                            CommonUtils.showToast("数据加载完毕");
                        }
                    }

                    // Swaps the list for the empty view when nothing has been loaded.
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        ptrListView.setVisibility(View.GONE);
                    } else {
                        ptrListView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    // On a failed result the server message is shown and page stays unchanged.
                    CommonUtils.showToast(baseResult.getM());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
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
                // Ends the pull indicator whether the request succeeded or failed.
                ptrListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // pageTv is visible only while the list is moving and is hidden once it settles.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("onScore", "firstVisibleItem:"+firstVisibleItem+",visibleItemCount:"+visibleItemCount+",totalItemCount:"+totalItemCount);
        // One-based position of the last visible row, turned into a page number by rounding up in
        // steps of 6. With first 0 and 8 visible, item is 8 and page is 2; item 6 gives page 1.
        int item = firstVisibleItem + visibleItemCount;
        int page;

        if (item % 6 == 0) {
            page = item / 6;
        } else {
            page = item / 6 + 1;
        }

        // Capped at totalPage, so the text never shows a page beyond the reported count; before
        // the first response it reads 0/0.
        if (page > totalPage) {
            page = totalPage;
        }
        pageTv.setText(page + "/" + totalPage);

    }
}
