/*
 * Stand-in for the MPAndroidChart chart library, which no registry here serves: written from the
 * calls of com.soltaria.fragment.ChartFragment alone. It draws lines, dots, the left axis labels and
 * the legend; it has no touch, zoom or animation.
 */
package com.github.mikephil.charting.components;

/** A y axis: its range, and labels spread evenly over it, each made by the value formatter. */
public class YAxis extends AxisBase {

    public interface ValueFormatter {
        String getFormattedValue(float value, AxisBase axis);
    }

    private boolean drawLabels = true;
    private float axisMinimum = 0f;
    private float axisMaximum = 100f;
    private ValueFormatter valueFormatter = (value, axis) -> String.valueOf(value);

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public void setDrawGridLines(boolean drawGridLines) {
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
