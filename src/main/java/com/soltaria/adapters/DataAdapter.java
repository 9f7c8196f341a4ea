/*
 * Feeds a list view with one row per GraphData entry, showing its seven percentile values and a
 * week label. The constructor reads the weekly or daily label style once from the user_preference
 * setting, so a later change only shows with a new adapter. Row views are reused through a
 * ViewHolder kept as the view tag.
 */
package com.soltaria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltaria.AppObject;
import com.soltaria.R;
import com.soltaria.database.GraphData;

import java.util.ArrayList;

public class DataAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<GraphData> dataList;
    private boolean isWeeklyGraph;
    /**
     * Fixed at construction, so later changes to the list are not counted; stays 0 for a null
     * list, so no rows are drawn.
     */
    private int count;

    public DataAdapter(Context context, ArrayList<GraphData> dataList) {
        this.context = context;
        this.dataList = dataList;
        String selectedGraph = AppObject.sharedPreference.getString("user_preference", "week");
        isWeeklyGraph = selectedGraph.equalsIgnoreCase("week");
        if (dataList != null) {
            count = dataList.size();
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the GraphData item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataAdapter.ViewHolder holder;
        GraphData graphItem = dataList.get(position);
        // A new row is inflated and its label lookups are cached in the tag, while a recycled row
        // reuses the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_data_row, null);

            holder = new DataAdapter.ViewHolder();
            holder.P3 = convertView.findViewById(R.id.p3_label);
            holder.P50 = convertView.findViewById(R.id.p50_label);
            holder.P97 = convertView.findViewById(R.id.p97_label);
            holder.P5 = convertView.findViewById(R.id.p5_label);
            holder.P10 = convertView.findViewById(R.id.p10_label);
            holder.P90 = convertView.findViewById(R.id.p90_label);
            holder.P95 = convertView.findViewById(R.id.p95_label);
            holder.Week = convertView.findViewById(R.id.week_label);

            convertView.setTag(holder);
        } else {
            holder = (DataAdapter.ViewHolder) convertView.getTag();
        }
        holder.P3.setText(String.valueOf(graphItem.getP3()));
        holder.P50.setText(String.valueOf(graphItem.getP50()));
        holder.P10.setText(String.valueOf(graphItem.getP10()));
        holder.P95.setText(String.valueOf(graphItem.getP95()));
        holder.P90.setText(String.valueOf(graphItem.getP90()));
        holder.P5.setText(String.valueOf(graphItem.getP5()));
        holder.P97.setText(String.valueOf(graphItem.getP97()));

        if (isWeeklyGraph) {
            // Weekly rows always show a +0 offset, such as 23+0.
            holder.Week.setText(graphItem.getWeek() + "+0");
        } else {
            // Day 163 has week 23, and 163 % 23 = 2 gives 23+2; since week is day / 7, day % week
            // equals the day within the week whenever week is above 6.
            holder.Week.setText(graphItem.getWeek() + "+" + graphItem.getDay() % graphItem.getWeek());
        }

        return convertView;
    }

    /**
     * Caches the eight label views so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView P3, P50, P97, P5, P10, P90, P95, Week;
    }

}
