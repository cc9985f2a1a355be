/*
 * List adapter for exchange records that includes the applicant's name. Each row shows the goods
 * image, the name with quantity and unit, the score, the applicant, the state, and formatted
 * apply, audit and exchange times. Rows are recycled through a holder kept in the view's tag, so
 * every view whose visibility or content depends on the record is set on each bind. A code button,
 * shown only for state 2, opens the exchange-code screen for that record. Images load through the
 * application's shared loader and options, using the HTTP client's resource base URL.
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
import com.renletix.xxjfsc.model.ShopExchange;
import com.renletix.xxjfsc.ui.exchange.ExchangeCodeActivity;
import com.renletix.xxjfsc.uitls.StringUtil;

import java.util.List;

public class AllShopExchangeAdapter extends BaseAdapter {
    private Context context;
    private List<ShopExchange> data;
    private LayoutInflater inflater;

    public AllShopExchangeAdapter(Context context, List<ShopExchange> data) {
        super();
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null instead of throwing.
        return data != null && data.size() > position ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent. The holder binds the views once and stays in the tag for
            // later reuse.
            convertView = inflater.inflate(R.layout.list_all_shop_exchange, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShopExchange info = (ShopExchange) getItem(position);

        // With an image path, the URL is the resource base plus that path. Without one, the
        // placeholder is set so a recycled row does not keep the previous record's picture.
        if (StringUtil.isNotEmpty(info.getGoodsImg())) {
            ProjectApp.imageLoader.displayImage(
                    AppHttpClient.getResourceUrl() + info.getGoodsImg(),
                    holder.imgPhoto, ProjectApp.option); // 加载图片
        } else {
            holder.imgPhoto.setImageResource(R.drawable.no_image);
        }

        holder.tvApplyName.setText(info.getApplyUserName());
        // For example, name "Pen", num 2 and unit "box" give "Pen(2box)".
        holder.tvName.setText(info.getGoodsName() + "(" + info.getNum() + info.getUnit() + ")");
        holder.tvScore.setText(info.getGoodsScore() + "分");
        holder.tvApplyDate.setText("申请时间：" +
                StringUtil.dateToString(info.getApplyDate(), "yyyy-MM-dd HH:mm"));

        // A null audit date hides the line, so a recycled row does not show a stale time.
        if (info.getAuditDate() != null) {
            holder.tvAuditDate.setText("审核时间：" +
                    StringUtil.dateToString(info.getAuditDate(), "yyyy-MM-dd HH:mm"));
            holder.tvAuditDate.setVisibility(View.VISIBLE);
        } else {
            holder.tvAuditDate.setVisibility(View.GONE);
        }

        if (info.getExchangeDate() != null) {
            holder.tvExchangeDate.setText("兑换时间：" +
                    StringUtil.dateToString(info.getExchangeDate(), "yyyy-MM-dd HH:mm"));
            holder.tvExchangeDate.setVisibility(View.VISIBLE);
        } else {
            holder.tvExchangeDate.setVisibility(View.GONE);
        }

        // Hidden first, then shown only for state 2. For a state outside 1 to 4, the state text is
        // not set.
        holder.btnCode.setVisibility(View.GONE);
        if (info.getState() == 1) {
            holder.tvState.setText(R.string.state_1);
        } else if (info.getState() == 2) {
            holder.tvState.setText(R.string.state_2);
            holder.btnCode.setVisibility(View.VISIBLE);
        } else if (info.getState() == 3) {
            holder.tvState.setText(R.string.state_3);
        } else if (info.getState() == 4) {
            holder.tvState.setText(R.string.state_4);
        }

        // A new listener on each bind captures this row's record, so a recycled button opens the
        // current record.
        holder.btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExchangeCodeActivity.actionStart(context, info);
            }
        });

        return convertView;
    }

    /**
     * Fields are package-private so the binder class in this package can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvApplyName)
        TextView tvApplyName;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvState)
        TextView tvState;
        @Bind(R.id.tvApplyDate)
        TextView tvApplyDate;
        @Bind(R.id.tvAuditDate)
        TextView tvAuditDate;
        @Bind(R.id.tvExchangeDate)
        TextView tvExchangeDate;
        @Bind(R.id.btnCode)
        Button btnCode;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
