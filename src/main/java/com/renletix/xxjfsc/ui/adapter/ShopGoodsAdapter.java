/*
 * Feeds a grid of shop goods from a list the caller owns. Each cell shows a picture, a name with
 * its quantity and unit, the exchange count, the point price and the remaining stock, and its
 * button opens ExchangeActivity for that item. getView reuses recycled cells through a ViewHolder
 * kept in the view's tag, so the Butter Knife lookups run only when a cell is first inflated.
 */
package com.renletix.xxjfsc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xxjfsc.R;
import com.renletix.xxjfsc.application.ProjectApp;
import com.renletix.xxjfsc.http.AppHttpClient;
import com.renletix.xxjfsc.model.ShopGoods;
import com.renletix.xxjfsc.ui.exchange.ExchangeActivity;
import com.renletix.xxjfsc.uitls.StringUtil;

import java.util.List;

public class ShopGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so the caller's later changes to the list show up only after
     * notifyDataSetChanged.
     */
    private List<ShopGoods> data;
    private LayoutInflater inflater;

    /**
     * Caches one cell's child views; the constructor fills the fields through ButterKnife.bind,
     * which uses the matching ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvExchangeCount)
        TextView tvExchangeCount;
        @Bind(R.id.tvPoint)
        TextView tvPoint;
        @Bind(R.id.tvStock)
        TextView tvStock;
        @Bind(R.id.btnExchange)
        Button btnExchange;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public ShopGoodsAdapter(Context context, List<ShopGoods> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a position past the end instead of throwing.
        return data != null && data.size() > position ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        // Only a fresh cell is inflated and bound; a recycled one already carries its holder as
        // its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_shop_goods, null);
            vHolder = new ViewHolder(convertView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        final ShopGoods shopGoods = (ShopGoods) getItem(position);//1个对象
        if (StringUtil.isNotEmpty(shopGoods.getImgurl())) {
            ProjectApp.imageLoader.displayImage(AppHttpClient.getResourceUrl() + shopGoods.getImgurl(), vHolder.imgPhoto, ProjectApp.option);
        } else {
            vHolder.imgPhoto.setImageResource(R.drawable.no_image);
        }
        // E.g. name "Rice", num 5 and unit "kg" give "Rice(5kg)".
        vHolder.tvName.setText(shopGoods.getCommodityName() + "(" + shopGoods.getNum() + shopGoods.getUnit() + ")");
        vHolder.tvExchangeCount.setText("兑换" + shopGoods.getExchangeCount() + "次");
        vHolder.tvPoint.setText(shopGoods.getScore() + "积分");
        // Integer division turns stock into whole lots of num: stock 12 with num 5 shows 2.
        vHolder.tvStock.setText("剩余:" + shopGoods.getStock() / shopGoods.getNum());
        // Set again on every bind because the cell may have been recycled from another row; the
        // listener captures this row's shopGoods, so a tap opens the right goods.
        vHolder.btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeActivity.actionStart(context, shopGoods);
            }
        });
        return convertView;
    }
}
