/*
 * Feeds the list of point levels: each level's name and the points it starts at.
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
import com.renletix.xxjfsc.model.PointLevel;

import java.util.List;

/**
 * Keeps the caller's list itself, not a copy, so changes to it appear after notifyDataSetChanged.
 */
public class PointLevelAdapter extends BaseAdapter {
    private List<PointLevel> data;
    private LayoutInflater inflater;

    public PointLevelAdapter(Context context, List<PointLevel> data) {
        super();
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
        // A row is inflated and bound only when no recycled row is offered; a recycled row brings
        // its holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_point_level, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PointLevel info = (PointLevel) getItem(position);
        holder.tvName.setText(info.getName());
        // A level that starts at 500 points shows as 500分.
        holder.tvPoint.setText(info.getPoint() + "分");
        return convertView;
    }

    /**
     * Holds a row's two text views so recycled rows skip the lookups; ButterKnife.bind fills them
     * through PointLevelAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPoint)
        TextView tvPoint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
