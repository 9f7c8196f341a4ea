/*
 * Stand-in for the MPAndroidChart chart library, which no registry here serves: written from the
 * calls of com.soltaria.fragment.ChartFragment alone. It draws lines, dots, the left axis labels and
 * the legend; it has no touch, zoom or animation.
 */
package com.github.mikephil.charting.components;

/** What both axes are given; only the label count and text size are used in drawing. */
public abstract class AxisBase {
    private int labelCount = 6;
    private float textSize = 10f;

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setGranularity(float granularity) {
    }

    /** No grid and no axis line are drawn. */
    public void setGridColor(int color) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setAxisLineWidth(float width) {
    }
}
