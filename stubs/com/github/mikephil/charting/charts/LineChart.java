/*
 * Stand-in for the MPAndroidChart chart library, which no registry here serves: written from the
 * calls of com.soltaria.fragment.ChartFragment alone. It draws lines, dots, the left axis labels and
 * the legend; it has no touch, zoom or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * A line chart view: x is scaled over the range of the data, y over the left axis's minimum and
 * maximum.
 */
public class LineChart extends View {

    /** Zoom is not supported, so its limits are kept nowhere. */
    public static class ViewPortHandler {
        public void setMaximumScaleX(float scale) {
        }

        public void setMaximumScaleY(float scale) {
        }
    }

    /** The description is not drawn. */
    public static class Description {
        public void setText(String text) {
        }
    }

    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas MPAndroidChart draws its no-data text in
        // the view.
        if (data == null)
            return;

        // The legend: one row of labels, centred at the top.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(legend.getTextSize()));
        float gap = dp(8);
        float legendWidth = 0;
        for (LineDataSet set : data.getDataSets())
            if (!set.getLabel().isEmpty())
                legendWidth += paint.measureText(set.getLabel()) + gap;
        float x = (getWidth() - legendWidth) / 2;
        float top = paint.getTextSize() * 2;
        for (LineDataSet set : data.getDataSets()) {
            if (set.getLabel().isEmpty())
                continue;
            paint.setColor(set.getColor());
            canvas.drawText(set.getLabel(), x, paint.getTextSize(), paint);
            x += paint.measureText(set.getLabel()) + gap;
        }

        // The left axis's labels, spread evenly from its minimum to its maximum.
        float yMin = axisLeft.getAxisMinimum();
        // Limits that were never set stay at the stub's fixed 0 and 100, whereas MPAndroidChart
        // works the axis range out from the data.
        float yMax = axisLeft.getAxisMaximum();
        paint.setTextSize(dp(axisLeft.getTextSize()));
        paint.setColor(0xFF444444);
        float left = dp(4);
        float bottom = getHeight() - paint.getTextSize();
        // Only the left axis gets labels here; MPAndroidChart also draws x-axis and right-axis
        // labels unless they are turned off.
        int labelCount = axisLeft.getLabelCount();
        if (axisLeft.isDrawLabelsEnabled() && labelCount > 1) {
            left += paint.measureText(axisLeft.getValueFormatter().getFormattedValue(yMax, axisLeft)) + gap;
            for (int i = 0; i < labelCount; i++) {
                float value = yMin + i * (yMax - yMin) / (labelCount - 1);
                String label = axisLeft.getValueFormatter().getFormattedValue(value, axisLeft);
                float y = bottom - (value - yMin) / (yMax - yMin) * (bottom - top);
                canvas.drawText(label, dp(4), y + paint.getTextSize() / 3, paint);
            }
        }
        float right = getWidth() - gap;

        // The range of x over all the data.
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets())
            for (Entry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
            }
        if (xMin > xMax)
            return;
        float xSpan = xMax > xMin ? xMax - xMin : 1;

        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry entry = set.getEntries().get(i);
                float px = left + (entry.getX() - xMin) / xSpan * (right - left);
                float py = bottom - (entry.getY() - yMin) / (yMax - yMin) * (bottom - top);
                if (i == 0)
                    path.moveTo(px, py);
                else
                    path.lineTo(px, py);
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, dp(5), paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(2));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
    }
}
