/*
 * Lists exchange records page by page from /shop/ShopExchange, filtered by four state tabs.
 * initData creates the shared data list and adapter and loads page 1. Pulling up from the end of
 * the list loads the next page. Tapping a tab changes state, resets page to 1 and reloads.
 * getData's handler appends the results, moves page forward and stores totalPage, which onScroll
 * uses for the page label.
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
import butterknife.OnClick;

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
import com.renletix.xxjfsc.ui.adapter.ShopExchangeAdapter;
import com.renletix.xxjfsc.uitls.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ExchangeListActivity extends BaseActivity implements AbsListView.OnScrollListener {

	@Bind(R.id.listView)
	PullToRefreshListView ptrListView;
	@Bind(R.id.llEmpty)
	LinearLayout llEmpty;
	@Bind(R.id.page_tv)
	TextView pageTv;
	@Bind(R.id.tvState1)
	TextView tvState1;
	@Bind(R.id.tvState2)
	TextView tvState2;
	@Bind(R.id.tvState3)
	TextView tvState3;
	@Bind(R.id.tvState4)
	TextView tvState4;

	/**
	 * The next page to request, starting at 1. It grows only after a non-empty page arrives, and
	 * page 1 means the response replaces the list.
	 */
	private int page = 1;
	private int totalPage = 0;
	/**
	 * The filter sent to the server: 1 to 4 for the selected tab, or 0 when no tab is selected.
	 */
	private int state = 0;
	private ShopExchangeAdapter adapter;
	private ListView listView;
	private List<ShopExchange> data;

	public static void actionStart(Context context) {
		Intent i = new Intent(context, ExchangeListActivity.class);
		context.startActivity(i);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_exchange_list;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		listView = ptrListView.getRefreshableView();
		ptrListView.setShowIndicator(false);
		// Only a pull past the end of the list triggers a refresh, so the gesture works as
		// load-more for the current page value.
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
		data = new ArrayList<>();
		adapter = new ShopExchangeAdapter(this, data);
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

	@OnClick({R.id.tvState1, R.id.tvState2, R.id.tvState3, R.id.tvState4})
	public void onClick(View v) {
		// All four tabs are cleared first, so at most one is still selected after the switch.
		tvState1.setSelected(false);
		tvState2.setSelected(false);
		tvState3.setSelected(false);
		tvState4.setSelected(false);

		switch (v.getId()) {
			case R.id.tvState1:
				// Tapping the tab that is already selected deselects it and sets state back to 0,
				// its starting value.
				if (state == 1) {
					state = 0;
					tvState1.setSelected(false);
				} else {
					state = 1;
					tvState1.setSelected(true);
				}
				break;
			case R.id.tvState2:
				if (state == 2) {
					state = 0;
					tvState2.setSelected(false);
				} else {
					state = 2;
					tvState2.setSelected(true);
				}
				break;
			case R.id.tvState3:
				if (state == 3) {
					state = 0;
					tvState3.setSelected(false);
				} else {
					state = 3;
					tvState3.setSelected(true);
				}
				break;
			case R.id.tvState4:
				if (state == 4) {
					state = 0;
					tvState4.setSelected(false);
				} else {
					state = 4;
					tvState4.setSelected(true);
				}
				break;
		}

		// Going back to page 1 makes the next response clear the old list instead of adding to it.
		page = 1;
		getData();
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("page", page);
		params.put("state", state);
		httpClient.get("/shop/ShopExchange", params, new JsonHandler<String>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
				super.onSuccess(statusCode, headers, rawJsonResponse, response);
				BaseResult<PageList<ShopExchange>> baseResult = JSON.parseObject(rawJsonResponse,
						new TypeReference<BaseResult<PageList<ShopExchange>>>() {
						});
				if (baseResult.isSucced()) {
					// Example: page 1 returns 10 rows, so the list holds 10 and page becomes 2. A
					// later empty page leaves page at 2 and shows the all-loaded toast.
					if (page == 1) {
						data.clear();
					}
					data.addAll(baseResult.getD().getList());
					adapter.notifyDataSetChanged();
					totalPage = baseResult.getD().getPc();
					// page moves forward only on a non-empty result, so pulling again after the
					// end asks for the same page again.
					if (!baseResult.getD().getList().isEmpty()) {
						page++;
					} else if (data.isEmpty()) {
						CommonUtils.showToast("暂无数据");
					} else {
						CommonUtils.showToast("数据加载完毕");
					}
					// The empty view replaces the list whenever no rows are held, such as after a
					// filter that returns nothing.
					if (data.size() == 0) {
						llEmpty.setVisibility(View.VISIBLE);
						ptrListView.setVisibility(View.GONE);
					} else {
						ptrListView.setVisibility(View.VISIBLE);
						llEmpty.setVisibility(View.GONE);
					}
				} else {
					// On a failed result, the list and page stay as they were and the server's
					// message is shown.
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
				// onFinish runs after both success and failure, so the dialog closes and the pull
				// indicator stops either way.
				super.onFinish();
				dismissDialog();
				ptrListView.onRefreshComplete();
			}
		});
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The page label shows only while the list is moving and hides once it comes to rest.
		switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				pageTv.setVisibility(View.GONE);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				pageTv.setVisibility(View.VISIBLE);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				pageTv.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		Log.e("onScore", "firstVisibleItem:" + firstVisibleItem + ",visibleItemCount:" + visibleItemCount + ",totalItemCount:" + totalItemCount);
		// Example: first 0 with 6 visible gives a last position of 6, and 6 divides evenly by 6,
		// giving page 1. A last position of 7 gives 7/6+1 = 2. The result is capped at totalPage.
		// The local page hides the field and never changes the next request.
		int lastVisibleItem = firstVisibleItem + visibleItemCount;
		int page = 0;
		if (lastVisibleItem % 6 == 0) {
			page = lastVisibleItem / 6;
		} else {
			page = lastVisibleItem / 6 + 1;
		}
		if (page > totalPage) {
			page = totalPage;
		}
		pageTv.setText(page + "/" + totalPage);
	}
}
