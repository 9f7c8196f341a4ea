/*
 * Draws a line chart of seven percentile curves (P3 to P97) for the group at the given position.
 * getDataAndDrawChart loads the rows on a background thread and fills the entry lists and dataSets
 * fields. It then posts back to the UI thread, where graphViewSetup configures the chart before
 * the data is attached. When the caller passed "SearchFragment", one extra point is added. That
 * point is placed at the week, day and weight that SearchFragment stored in AppObject.
 */
package com.soltaria.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.soltaria.AppObject;
import com.soltaria.Constants;
import com.soltaria.R;
import com.soltaria.database.GraphData;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart view is bound by ButterKnife in onCreateView, so it must not be touched before that
 * call.
 */
public class ChartFragment extends Fragment {
    @BindView(R.id.chart)
    LineChart chart;

    /**
     * Zero-based index: it selects the heading from the string array, and position + 1 is the
     * group number sent to the database.
     */
    private int position;
    /**
     * Name of the screen that opened this fragment; only the exact value "SearchFragment" adds the
     * single-point marker.
     */
    private String from;
    /**
     * Written by the background thread and read only inside that same thread.
     */
    private ArrayList<GraphData> dataList;
    /**
     * Built on the background thread in P3, P5, P10, P50, P90, P95, P97 order, with the optional
     * marker last; that order is the drawing and legend order.
     */
    private List<LineDataSet> dataSets;
    private List<Entry> p3data, p5data, p10data, p50data, p90data, p95data, p97data;

    /**
     * Both values travel in the arguments Bundle so they are still there when the system recreates
     * the fragment; the keys "pos" and "from" must match the reads in onCreateView.
     */
    public static ChartFragment newInstance(int pos, String from) {
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        args.putString("from", from);
        ChartFragment fragment = new ChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_chart, container, false);
        ButterKnife.bind(this, view);

        //get position and which screen called the fragment
        position = getArguments().getInt("pos");
        from = getArguments().getString("from");
        //create textview and set heading from resources
        TextView txt = view.findViewById(R.id.heading);
        // The position must be a valid index into header_for_data_fragment, or this throws.
        txt.setText(getResources().getStringArray(R.array.header_for_data_fragment)[position]);

//      Get weekly data from database and prepare the graph
        getDataAndDrawChart();

        return view;
    }

    /**
     * Function to get data from the database and draw graph using this data
     */

    public void getDataAndDrawChart() {
        // Taken while attached: the user may leave the screen before the thread finishes.
        Resources resources = getResources();
        // Both are captured on the main thread because the worker thread cannot rely on the
        // fragment still being attached when it runs.
        FragmentActivity activity = getActivity();

        //Get Data From Database

        Thread t = new Thread(() -> {

            // The second argument is true, the same value DataFragment passes when the "week"
            // preference is active, so the curves use the weekly rows.
            dataList = AppObject.dataHelper.GetGraphData((position + 1), true);

            p3data = new ArrayList<>();
            p5data = new ArrayList<>();
            p10data = new ArrayList<>();
            p50data = new ArrayList<>();
            p90data = new ArrayList<>();
            p95data = new ArrayList<>();
            p97data = new ArrayList<>();

            // Each row adds one point to every list, with x = week and y = that row's percentile
            // value. An empty result gives seven empty lines.
            for (int i = 0; i < dataList.size(); i++) {
                p3data.add(new Entry((dataList.get(i).getWeek()), (dataList.get(i).getP3())));
                p5data.add(new Entry((dataList.get(i).getWeek()), (dataList.get(i).getP5())));
                p10data.add(new Entry((dataList.get(i).getWeek()), (dataList.get(i).getP10())));
                p50data.add(new Entry((dataList.get(i).getWeek()), (dataList.get(i).getP50())));
                p90data.add(new Entry((dataList.get(i).getWeek()), (dataList.get(i).getP90())));
                p95data.add(new Entry((dataList.get(i).getWeek()), (dataList.get(i).getP95())));
                p97data.add(new Entry((dataList.get(i).getWeek()), (dataList.get(i).getP97())));
            }

            dataSets = new ArrayList<>();
            dataSets.add(createDataSet(p3data, "P3", ResourcesCompat.getColor(resources, R.color.p3, null)));
            dataSets.add(createDataSet(p5data, "P5", ResourcesCompat.getColor(resources, R.color.p5, null)));
            dataSets.add(createDataSet(p10data, "P10", ResourcesCompat.getColor(resources, R.color.p10, null)));
            dataSets.add(createDataSet(p50data, "P50", ResourcesCompat.getColor(resources, R.color.p50, null)));
            dataSets.add(createDataSet(p90data, "P90", ResourcesCompat.getColor(resources, R.color.p90, null)));
            dataSets.add(createDataSet(p95data, "P95", ResourcesCompat.getColor(resources, R.color.p95, null)));
            dataSets.add(createDataSet(p97data, "P97", ResourcesCompat.getColor(resources, R.color.p97, null)));
            // The marker's x is the week plus the day as a fraction of a week. For week 30, day 3
            // that is 30 + 3/7.0 ≈ 30.43. The float literal keeps 3/7 from becoming 0 by integer
            // division.
            if(from.equals("SearchFragment"))
                dataSets.add(createSingleValueDataSet(AppObject.selected_week + AppObject.selected_day / 7.0F, (float) AppObject.value_y));

            // Data sets are added in list order, so the marker, when present, is the last set.
            LineData lineData = new LineData();
            for (LineDataSet dataSet : dataSets)
                lineData.addDataSet(dataSet);


            //Draw Chart
            activity.runOnUiThread(() -> {
                // Setup runs before setData so the fixed axis range and formatter are in place for
                // the first draw; invalidate then forces the redraw.
                graphViewSetup();
                chart.setData(lineData);
                chart.invalidate();
            });

        });

        t.start();
    }

    /**
     * Function to create data input for graph
     *
     * @param data      input week wise data
     * @param label     name of the line, shown in the legend
     * @param lineColor color of line
     * @return complete dataset
     */
    private LineDataSet createDataSet(List<Entry> data, String label, int lineColor) {

        // Circles and value labels are turned off so each percentile shows only as a plain line.
        LineDataSet dataSet = new LineDataSet(data, label);
        dataSet.setColor(lineColor);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);

        return dataSet;

    }

    /**
     * Builds a one-point set with an empty label and a transparent line, so only its circle shows,
     * filled in the dot color because the hole is disabled.
     */
    private LineDataSet createSingleValueDataSet(float x, float y) {
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(x, y));
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(Color.TRANSPARENT);
        dataSet.setCircleColor(Constants.dotColor);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawValues(false);
        return dataSet;
    }

    /**
     * Function to do initial settings to the graph object like color labels etc.
     */
    private void graphViewSetup() {
        chart.setPinchZoom(true);
        // Auto-scaling is off so the left axis stays on the fixed range of 0 to weightLimit set
        // below, whatever the data.
        chart.setAutoScaleMinMaxEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);

        // Caps zoom on both axes at the same factor so pinch-zoom cannot enlarge the chart without
        // limit.
        chart.getViewPortHandler().setMaximumScaleX(Constants.maxZoomLevel);
        chart.getViewPortHandler().setMaximumScaleY(Constants.maxZoomLevel);

        // An empty description removes the default description text from the chart corner.
        chart.getDescription().setText("");

        Legend legend = chart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setWordWrapEnabled(false);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelCount(20);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps the x labels on whole weeks even when zooming would allow
        // fractional steps.
        xAxis.setGranularity(1);

        xAxis.setGridColor(Color.LTGRAY);
        xAxis.setAxisLineColor(Color.GRAY);
        xAxis.setAxisLineWidth(1);
        xAxis.setTextSize(12f);

        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setDrawGridLines(false);

        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.setAxisMaximum(Constants.weightLimit);
        // Gives one label per 500 step, including both ends. For the limit of 5500, that is 5500/500
        // + 1 = 12 labels: 0, 500, … 5500. Integer division drops any remainder if the limit is
        // not a multiple of 500.
        yAxisLeft.setLabelCount(Constants.weightLimit/500 + 1);
        yAxisLeft.setGranularity(500);
        yAxisLeft.setGridColor(Color.LTGRAY);
        yAxisLeft.setAxisLineColor(Color.GRAY);
        yAxisLeft.setAxisLineWidth(1);
        yAxisLeft.setTextSize(12f);
      // Labels are cast to int, so 1500.0 shows as "1500"; any fractional part is cut off, not
      // rounded.
      yAxisLeft.setValueFormatter((value, axis) -> String.valueOf((int) value));

    }

}
