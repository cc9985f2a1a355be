/*
 * Shows the signed-in user's point summary and a paged list of point records, and lets the user
 * switch between outer and inner network. initData sets up the adapter and calls getUserPoint.
 * Only when that succeeds does it fill the header views and call getData for the first page. Later
 * pages are fetched by pulling from the bottom of the list. The page and totalPage fields carry
 * paging state between requests and feed the page indicator computed in onScroll. Toggling the
 * switch stores the choice in ProjectApp and probes the server, reverting the choice if the probe
 * fails.
 */
package com.renletix.xxjfsc.ui.point;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.renletix.xxjfsc.BaseActivity;
import com.renletix.xxjfsc.LoginActivity;
import com.renletix.xxjfsc.R;
import com.renletix.xxjfsc.application.ProjectApp;
import com.renletix.xxjfsc.http.AppHttpClient;
import com.renletix.xxjfsc.http.BaseResult;
import com.renletix.xxjfsc.http.JsonHandler;
import com.renletix.xxjfsc.model.PageList;
import com.renletix.xxjfsc.model.ShopNote;
import com.renletix.xxjfsc.model.UserInfo;
import com.renletix.xxjfsc.ui.adapter.PointAdapter;
import com.renletix.xxjfsc.ui.exchange.ExchangeListActivity;
import com.renletix.xxjfsc.uitls.CommonUtils;
import com.renletix.xxjfsc.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class UserPointActivity extends BaseActivity implements AbsListView.OnScrollListener, CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvLevel)
    TextView tvLevel;
    @Bind(R.id.tvPoint)
    TextView tvPoint;
    @Bind(R.id.tvAvailablePoint)
    TextView tvAvailablePoint;
    @Bind(R.id.tvMonthPoint)
    TextView tvMonthPoint;
    @Bind(R.id.tvExchange)
    TextView tvExchange;
    @Bind(R.id.imgPhoto)
    ImageView imgPhoto;
    @Bind(R.id.listView)
    PullToRefreshListView ptrListView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.switchNetwork)
    Switch switchNetwork;

    private List<ShopNote> data;
    private PointAdapter adapter;

    /**
     * Next page number to request, starting at 1. It advances only after a page returns at least
     * one item, so an empty page is requested again on the next pull.
     */
    private int page = 1;
    /**
     * The plain ListView inside ptrListView, assigned in initView. initData calls setAdapter on
     * it, so initView must have run first.
     */
    private ListView listView;
    /**
     * Page count reported by the server through getPc. It is 0 until the first page arrives and
     * caps the indicator in onScroll.
     */
    private int totalPage = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UserPointActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_user_point;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listView = ptrListView.getRefreshableView();
        ptrListView.setShowIndicator(false);
        // PULL_FROM_END limits refreshing to pulling past the bottom, which serves as the
        // load-more gesture. Page 1 has no pull-down reload.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

    }

    @Override
    protected void initListener() {
        listView.setOnScrollListener(this);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull requests whatever page is currently stored, so successive pulls append
                // successive pages.
                getData();
            }
        });
        // The switch is set from the stored preference before the listener is attached, so this
        // initial sync does not trigger checkNetwork.
        switchNetwork.setChecked(ProjectApp.isUseOuterNetwork());
        switchNetwork.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        data = new ArrayList<>();
        adapter = new PointAdapter(this, data);
        listView.setAdapter(adapter);
        getUserPoint();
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

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The choice is stored before checkNetwork runs, so the probe's failure handler reads this
        // new value and can revert it.
        ProjectApp.setUseOuterNetwork(isChecked);
        checkNetwork();
    }

    /**
     * One handler serves three buttons, dispatched by view id; logout closes the open screens and
     * opens LoginActivity.
     */
    @OnClick({R.id.btnLevelList, R.id.btnExchangeRecord, R.id.btnLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLevelList:
                PointLevelActivity.actionStart(this);
                break;
            case R.id.btnExchangeRecord:
                ExchangeListActivity.actionStart(this);
                break;
            case R.id.btnLogout:
                ProjectApp.clearActivities();
                LoginActivity.actionStart(this);
                break;
        }
    }

    private void getUserPoint() {
        httpClient.get("/shop/userPoint", new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // Re-parses the raw JSON to get a typed UserInfo, since the handler's parsed
                // response is typed for String.
                BaseResult<UserInfo> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<UserInfo>>() {
                });
                if (result.isSucced()) {
                    setUserPoint(result.getD());
                    // The list request is chained here, so records load only after the user
                    // summary succeeds. A failed summary means no list request is made.
                    getData();
                } else {
                    CommonUtils.showToast(result.getM());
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
            }
        });

    }

    private void setUserPoint(UserInfo userInfo) {
        tvName.setText(userInfo.getName());
        tvLevel.setText(userInfo.getLevel());
        tvPoint.setText(userInfo.getTotalPoint() + "分");
        tvAvailablePoint.setText(userInfo.getAvailablePoint() + "分");
        tvMonthPoint.setText(userInfo.getMonthPoint() + "分");
        tvExchange.setText(userInfo.getExchangeCount() + "次");
        // The photo is loaded only when a path is present. That path is prefixed with
        // AppHttpClient's resource URL to form the full address.
        if (StringUtil.isNotEmpty(userInfo.getPhoto())) {
            ProjectApp.imageLoader.displayImage(AppHttpClient.getResourceUrl() + userInfo.getPhoto(), imgPhoto, ProjectApp.option);
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Sends the stored page number, which changes only after a successful response that
        // contains items.
        params.put("page", page);
        httpClient.get("/shop/ShopNote", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                BaseResult<PageList<ShopNote>> result = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PageList<ShopNote>>>() {
                });
                if (result.isSucced()) {
                    // A first-page result replaces whatever is shown instead of appending to it.
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(result.getD().getList());
                    adapter.notifyDataSetChanged();

                    totalPage = result.getD().getPc();

                    // Example: after page 3 returns items, page becomes 4. A later pull that gets
                    // an empty page 4 leaves page at 4 and shows the completion toast, or the
                    // no-data toast if nothing was ever loaded.
                    if (!result.getD().getList().isEmpty()) {
                        page++;
                    } else {
                        if (data.isEmpty()) {
                            CommonUtils.showToast("暂无数据");
                        } else {
                            CommonUtils.showToast("数据加载完毕");
                        }
                    }
                    // Chooses between the list and the placeholder from all accumulated rows, not
                    // from this page alone.
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        ptrListView.setVisibility(View.GONE);
                    } else {
                        ptrListView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
                    CommonUtils.showToast(result.getM());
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
                // Resets the pull indicator after success or failure alike, since onFinish follows
                // both.
                ptrListView.onRefreshComplete();
            }
        });

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Shows the page indicator while the list is dragged or flung and hides it once scrolling
        // stops.
        switch (scrollState) {
            case SCROLL_STATE_FLING:
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("onScore", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount);
        // One-based position of the last visible row; the page is ceil(lastItem / 6), treating six
        // rows as one page. Example: firstVisibleItem 10 and visibleItemCount 4 give lastItem 14.
        // Since 14 % 6 is 2, currPage is 14 / 6 + 1 = 3, while a lastItem of 12 gives exactly 2.
        int lastItem = firstVisibleItem + visibleItemCount;

        int currPage;
        if (lastItem % 6 == 0) {
            currPage = lastItem / 6;
        } else {
            currPage = lastItem / 6 + 1;
        }

        // Caps the shown page at the server's page count, so with totalPage 2 the text reads 2/2
        // even when later rows are visible. Before any page loads, totalPage is 0 and the text is
        // 0/0.
        if (currPage > totalPage) {
            currPage = totalPage;
        }
        pageTv.setText(currPage + "/" + totalPage);
    }

    /**
     * Probes the server under the currently stored network choice; success only logs the raw
     * response.
     */
    public void checkNetwork() {
        httpClient.get("/account/checkNetwork", new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                Log.e("验证网络成功", rawJsonResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {

                // The error message names the network that was just tried, because the flag is
                // read before it is flipped.
                if (ProjectApp.isUseOuterNetwork()) {
                    CommonUtils.showToast(getString(R.string.outer_network_error));
                } else {
                    CommonUtils.showToast(getString(R.string.network_error));
                }
                // Reverts to the other network and moves the switch to match, so the stored choice
                // and the switch agree after a failed probe. The listener is off meanwhile, so the
                // revert does not probe again.
                ProjectApp.setUseOuterNetwork(!ProjectApp.isUseOuterNetwork());
                switchNetwork.setOnCheckedChangeListener(null);
                switchNetwork.setChecked(ProjectApp.isUseOuterNetwork());
                switchNetwork.setOnCheckedChangeListener(UserPointActivity.this);
            }

            @Override
            public void onStart() {
                super.onStart();
                showDialog("验证网络中……", false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

}
