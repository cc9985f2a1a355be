/*
 * Shows the points-shop home screen: the signed-in user's profile, a row of goods-type chips, two
 * sort toggles and a paged grid of goods. Every onResume runs getType, which loads the user and
 * the type list and then calls getData. getData fetches one page using the shared fields page,
 * shopSort and shopTypeId. The chips, the sort toggles and a pull at the grid's end change those
 * fields and call getData again. onScroll turns the grid's scroll position into the
 * "page/totalPage" indicator.
 */
package com.renletix.xxjfsc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.RequestParams;
import com.renletix.xxjfsc.application.ProjectApp;
import com.renletix.xxjfsc.http.AppHttpClient;
import com.renletix.xxjfsc.http.BaseResult;
import com.renletix.xxjfsc.http.JsonHandler;
import com.renletix.xxjfsc.model.PageList;
import com.renletix.xxjfsc.model.ShopGoods;
import com.renletix.xxjfsc.model.ShopType;
import com.renletix.xxjfsc.model.UserAndShopType;
import com.renletix.xxjfsc.model.UserInfo;
import com.renletix.xxjfsc.ui.adapter.ShopGoodsAdapter;
import com.renletix.xxjfsc.ui.exchange.ALLExchangeListActivity;
import com.renletix.xxjfsc.ui.point.UserPointActivity;
import com.renletix.xxjfsc.uitls.CommonUtils;
import com.renletix.xxjfsc.uitls.PhoneUtil;
import com.renletix.xxjfsc.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements AbsListView.OnScrollListener {

    /**
     * Sent as the "sort" request parameter. Each sort label switches between the DESC and ASC
     * codes of its own pair.
     */
    private static final int SORT_HOT_DESC = 1;
    private static final int SORT_HOT_ASC = 2;
    private static final int SORT_POINT_DESC = 3;
    private static final int SORT_POINT_ASC = 4;


    @Bind(R.id.tvVersion)
    TextView tvVersion;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.imgPhoto)
    ImageView imgPhoto;
    @Bind(R.id.tvLevel)
    TextView tvLevel;
    @Bind(R.id.tvSortHot)
    TextView tvSortHot;
    @Bind(R.id.tvSortPoint)
    TextView tvSortPoint;
    @Bind(R.id.hsvContainer)
    LinearLayout hsvContainer;
    /**
     * Declared with the pull-to-refresh wrapper type. The plain GridView inside it is taken out in
     * initView and kept in gridView.
     */
    @Bind(R.id.gridView)
    PullToRefreshGridView ptrGridView;
    private GridView gridView;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private LayoutInflater inflater;

    private ShopGoodsAdapter adapter;
    private UserInfo userInfo;
    @Bind(R.id.tvAvailablePoint)
    TextView tvAvailablePoint;
    /**
     * Type filter sent as "typeId". A value of 0 means no chip is selected; the chip click
     * handlers in setType set and clear it.
     */
    private int shopTypeId = 0;
    private int shopSort = 0;
    /**
     * Number of the next page to request. When it is 1, the next successful response replaces data
     * instead of adding to it. getData increments it only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Taken from the response's getPc(); onScroll uses it to cap and label the page indicator.
     */
    private int totalPage = 0;

    /**
     * Same list instance that is handed to the adapter, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private List<ShopGoods> data = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvVersion.setText("v" + PhoneUtil.getVersionName());
        inflater = LayoutInflater.from(this);
        adapter = new ShopGoodsAdapter(this, data);
        gridView = ptrGridView.getRefreshableView();
        gridView.setAdapter(adapter);
        ptrGridView.setShowIndicator(false);
        // Only a pull past the bottom of the grid fires onRefresh. That makes the gesture load the
        // next page, because getData reuses the current page value.
        ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Opening state: hot sort, descending, marked selected so it matches the label the layout
        // starts with.
        tvSortHot.setSelected(true);
        shopSort = SORT_HOT_DESC;
    }

    @Override
    protected void initListener() {
        gridView.setOnScrollListener(this);
        ptrGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here makes the reload that getType starts replace the list. The sort and type
        // filter are kept across resumes.
        page = 1;
        getType();
    }

    @OnClick({R.id.llUser, R.id.tvSortHot, R.id.tvSortPoint, R.id.btnAllStu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llUser:
                UserPointActivity.actionStart(this);
                break;
            case R.id.tvSortHot:
                // Tapping the active hot label flips direction. For example, HOT_DESC (1) becomes
                // HOT_ASC (2), and a second tap gives HOT_DESC again. Coming from a point sort, a
                // tap always starts at HOT_DESC.
                if (shopSort == SORT_HOT_DESC) {
                    shopSort = SORT_HOT_ASC;
                    tvSortHot.setText(getString(R.string.sort_hot_asc));
                } else {
                    shopSort = SORT_HOT_DESC;
                    tvSortHot.setText(getString(R.string.sort_hot_desc));
                }
                // The other label goes back to its descending text, so switching back to it starts
                // at descending, as its else branch also does.
                tvSortPoint.setText(getString(R.string.sort_point_desc));
                tvSortPoint.setSelected(false);
                tvSortHot.setSelected(true);
                // A new sort restarts at page 1, so the old rows are cleared when the result
                // arrives.
                page = 1;
                getData();
                break;
            case R.id.tvSortPoint:
                if (shopSort == SORT_POINT_DESC) {
                    shopSort = SORT_POINT_ASC;
                    tvSortPoint.setText(getString(R.string.sort_point_asc));
                } else {
                    shopSort = SORT_POINT_DESC;
                    tvSortPoint.setText(getString(R.string.sort_point_desc));
                }
                tvSortHot.setText(getString(R.string.sort_hot_desc));
                tvSortHot.setSelected(false);
                tvSortPoint.setSelected(true);
                page = 1;
                getData();
                break;
            case R.id.btnAllStu:
                ALLExchangeListActivity.actionStart(this);
                break;
        }
    }

    /**
     * getData is called only after a successful profile/type response, so if this request fails
     * the grid keeps its current contents.
     */
    private void getType() {
        httpClient.get("/shop/userAndShopType", new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The handler's generic type is String, so the raw JSON is parsed again here with
                // the concrete BaseResult<UserAndShopType> type.
                BaseResult<UserAndShopType> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<UserAndShopType>>() {
                });
                if (baseResult.isSucced()) {
                    userInfo = baseResult.getD().getUserInfo();
                    setUser();
                    setType(baseResult.getD().getShopTypeList());
                    getData();
                } else {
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
            }
        });
    }

    private void setUser() {
        tvName.setText(userInfo.getName());
        tvLevel.setText(userInfo.getLevel());
        tvAvailablePoint.setText("可用积分: " + userInfo.getAvailablePoint() + "分");
        // A photo is loaded only when a path is present. It is appended to the resource base URL,
        // so the path is relative.
        if (StringUtil.isNotEmpty(userInfo.getPhoto())) {
            ProjectApp.imageLoader.displayImage(AppHttpClient.getResourceUrl() + userInfo.getPhoto(), imgPhoto, ProjectApp.option);
        }
    }

    private void setType(List<ShopType> shopTypeList) {
        // Clearing first stops chips from piling up, since this runs on every resume.
        hsvContainer.removeAllViews();
        // Chips are built only when there are at least two types. With zero or one type the row
        // stays empty and no type filter can be chosen.
        if (shopTypeList != null && shopTypeList.size() > 1) {
            for (int i = 0; i < shopTypeList.size(); i++) {
                final ShopType shopType = shopTypeList.get(i);
                View v = inflater.inflate(R.layout.shop_type_tv, null);
                // The type id stored as the tag is read back in the click handler. The chips share
                // no other state with the list.
                v.setTag(shopType.getId());
                // A filter kept across a resume shows on its rebuilt chip.
                v.setSelected(shopType.getId() == shopTypeId);
                TextView textView = v.findViewById(R.id.name);
                textView.setText(shopType.getName());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int selectShopTypeId = (int) v.getTag();
                        // Every chip is deselected first, so at most one chip stays selected at a
                        // time.
                        for (int j = 0; j < hsvContainer.getChildCount(); j++) {
                            hsvContainer.getChildAt(j).setSelected(false);
                        }
                        // Tapping the chip that is already selected turns the filter off
                        // (shopTypeId 0). Tapping a different chip switches to that chip's type.
                        if (shopTypeId == selectShopTypeId) {
                            shopTypeId = 0;
                            v.setSelected(false);
                        } else {
                            shopTypeId = selectShopTypeId;
                            v.setSelected(true);
                        }
                        page = 1;
                        getData();
                    }
                });
                hsvContainer.addView(v);
            }
        }

    }

    /**
     * Loads one page with the current page, sort and type. Both the first load and loading more go
     * through this method. Which one happens depends only on whether page is 1.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("sort", shopSort);
        params.put("typeId", shopTypeId);
        httpClient.get("/shop/ShopGoods", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                BaseResult<PageList<ShopGoods>> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PageList<ShopGoods>>>() {
                });
                if (baseResult.isSucced()) {
                    // On page 1 the old rows are dropped so a new sort or filter does not mix with
                    // them. Later pages are added to the end.
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(baseResult.getD().getList());
                    adapter.notifyDataSetChanged();

                    totalPage = baseResult.getD().getPc();
                    // An empty page leaves page unchanged, so pulling again asks for the same
                    // page. The toast tells apart no data at all from reaching the end.
                    if (!baseResult.getD().getList().isEmpty()) {
                        page++;
                    } else {
                        if (data.isEmpty()) {
                            CommonUtils.showToast("暂无数据");
                        } else {
                            CommonUtils.showToast("数据加载完毕");
                        }

                    }
                    // The empty placeholder takes the grid's place when no rows exist, so the
                    // pull-to-load gesture is also unavailable until a reload.
                    if (data.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        ptrGridView.setVisibility(View.GONE);
                    } else {
                        ptrGridView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                } else {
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
                // Ends the pull animation on success and failure alike. Without it the footer
                // indicator would stay spinning.
                ptrGridView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // 甩动
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 停止不滚动
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL: // 滚动中
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("onScore", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount);
        // Divides the last visible item's one-based position by 6, adding 1 unless it divides
        // exactly. For example, position 11 gives 11/6=1 with remainder 5, so 2. Position 12 gives
        // exactly 2. Position 1 gives 1, and an empty grid gives 0.
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        int page;
        if (lastVisibleItem % 6 == 0) {
            page = lastVisibleItem / 6;
        } else {
            page = (lastVisibleItem / 6) + 1;
        }
        // The result is capped at the server's page count, so with totalPage 0 the label reads
        // "0/0".
        if (page > totalPage) {
            page = totalPage;
        }
        pageTv.setText(page + "/" + totalPage);
    }
}
