/*
 * Shows one shop item and lets the user spend points on it. actionStart passes the tapped
 * ShopGoods as an extra, initView reads it back, and getData uses only its id to fetch fresh
 * details from /shop/ShopGoodsDetail. Those details replace the field and fill the views. setView
 * decides from state, points and stock whether the item can be exchanged and only then reveals the
 * button. The button's click posts /shop/exchange and, on success, moves on to the exchange list
 * and closes this screen.
 */
package com.renletix.xxjfsc.ui.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.xxjfsc.BaseActivity;
import com.renletix.xxjfsc.R;
import com.renletix.xxjfsc.application.ProjectApp;
import com.renletix.xxjfsc.http.AppHttpClient;
import com.renletix.xxjfsc.http.BaseResult;
import com.renletix.xxjfsc.http.JsonHandler;
import com.renletix.xxjfsc.model.ShopGoods;
import com.renletix.xxjfsc.uitls.CommonUtils;
import com.renletix.xxjfsc.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;

public class ExchangeActivity extends BaseActivity {

    public static void actionStart(Context context, ShopGoods shopGoods) {
        Intent intent = new Intent(context, ExchangeActivity.class);
        // The object travels as an extra and is read back with getSerializableExtra in initView.
        intent.putExtra("bundle", shopGoods);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_exchange;
    }

    @Bind(R.id.imgPhoto)
    ImageView imgPhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPoint)
    TextView tvPoint;
    @Bind(R.id.tvStock)
    TextView tvStock;
    @Bind(R.id.tvAvailablePoint)
    TextView tvAvailablePoint;
    @Bind(R.id.tvState)
    TextView tvState;
    @Bind(R.id.btnExchange)
    Button btnExchange;

    /**
     * Starts as the item from the intent and is replaced by the server copy; setView and exchange
     * both read it.
     */
    private ShopGoods shopGoods;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getData reads this object's id, so it has to be set before initData asks for details.
        shopGoods = (ShopGoods) getIntent().getSerializableExtra("bundle");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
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

    @OnClick({R.id.btnExchange})
    public void onClick(View v) {
        // Only the exchange button is routed here.
        switch (v.getId()) {
            case R.id.btnExchange:
                exchange();
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", shopGoods.getId());
        httpClient.get("/shop/ShopGoodsDetail", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // Parsed again from the raw body with the full generic type because the handler is
                // typed to String.
                BaseResult<ShopGoods> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<ShopGoods>>() {
                });
                if (baseResult.isSucced()) {
                    // The server copy replaces the intent copy, so the checks in setView and the
                    // id that exchange sends use current values.
                    shopGoods = baseResult.getD();
                    setView();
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
                // The dialog stays up for the whole request and is dismissed in onFinish, on
                // success or failure.
                showDialog("数据加载……");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
            }
        });
    }

    private void setView() {
        // E.g. name "Rice", num 5 and unit "kg" show "Rice(5kg)".
        tvName.setText(shopGoods.getCommodityName() + "(" + shopGoods.getNum() + shopGoods.getUnit() + ")");
        tvPoint.setText(shopGoods.getScore() + "分");
        // Integer division gives whole lots: stock 12 with num 5 shows 2.
        tvStock.setText(shopGoods.getStock() / shopGoods.getNum() + "");
        if (StringUtil.isNotEmpty(shopGoods.getImgurl())) {
            ProjectApp.imageLoader.displayImage(AppHttpClient.getResourceUrl() + shopGoods.getImgurl(), imgPhoto, ProjectApp.option);
        }
        tvAvailablePoint.setText(shopGoods.getAvailablePoint() + "分");
        // The checks run in order, and the first one that fails supplies the message: a state
        // other than 1, then available points below the price, then stock below one lot. E.g. 80
        // available points against a score of 100 reports too few points even when stock is
        // enough.
        if (shopGoods.getState() != 1) {
            tvState.setText("商品已下架，无法兑换");
        } else if (shopGoods.getAvailablePoint() < shopGoods.getScore()) {
            tvState.setText("可用积分不足，无法兑换");
        } else if (shopGoods.getStock() < shopGoods.getNum()) {
            tvState.setText("库存不足，无法兑换");
        } else {
            tvState.setText("可以兑换");
            // Only this branch makes the button visible.
            btnExchange.setVisibility(View.VISIBLE);
        }
    }

    private void exchange() {
        RequestParams params = new RequestParams();
        params.put("id", shopGoods.getId());
        httpClient.post("/shop/exchange", params, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                BaseResult<ShopGoods> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<ShopGoods>>() {
                });
                // On success ExchangeListActivity.actionStart is called and this screen finishes,
                // so back does not return to the item; otherwise the server message is shown and
                // the screen stays.
                if (baseResult.isSucced()) {
                    ExchangeListActivity.actionStart(ExchangeActivity.this);
                    finish();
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
}
