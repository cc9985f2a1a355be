/*
 * Feeds the list of point records: what each record was for, the points it gave or took, and
 * when.
 */
package com.renletix.xxjfsc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.xxjfsc.R;
import com.renletix.xxjfsc.model.ShopNote;
import com.renletix.xxjfsc.uitls.StringUtil;

import java.util.List;

/**
 * Keeps a reference to the caller's list rather than a copy, so a change to that list shows up
 * once the caller calls notifyDataSetChanged.
 */
public class PointAdapter extends BaseAdapter {
    private List<ShopNote> data;
    private LayoutInflater inflater;

    public PointAdapter(Context context, List<ShopNote> data) {
        super();
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Null comes back for a null list or for a position past the end.
        return data != null && data.size() > position ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated and bound only when the list view offers no recycled one. A recycled
        // row brings its holder in the tag, so the three view lookups happen once for each row
        // view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_point, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShopNote info = (ShopNote) getItem(position);
        holder.tvRemark.setText(info.getRemark());
        // The int is joined with the suffix as it is: 5 shows as 5分 and -20 as -20分.
        holder.tvPoint.setText(info.getPoint() + "分");
        // A null date shows as an empty string.
        holder.tvDate.setText(StringUtil.dateToString(info.getCreateDate(), "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    /**
     * Holds a row's three text views; ButterKnife.bind fills them through
     * PointAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.tvRemark)
        TextView tvRemark;
        @Bind(R.id.tvPoint)
        TextView tvPoint;
        @Bind(R.id.tvDate)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
