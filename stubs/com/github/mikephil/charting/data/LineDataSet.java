/*
 * Stand-in for the MPAndroidChart chart library, which no registry here serves: written from the
 * calls of com.soltaria.fragment.ChartFragment alone. It draws lines, dots, the left axis labels and
 * the legend; it has no touch, zoom or animation.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/** The points of one line, with its label and how it is drawn. */
public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.BLACK;
    private int circleColor = Color.BLACK;
    private boolean drawCircles = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    /** Dots are always drawn filled. */
    public void setDrawCircleHole(boolean drawCircleHole) {
    }

    /** Values are never written beside the points. */
    public void setDrawValues(boolean drawValues) {
    }
}
