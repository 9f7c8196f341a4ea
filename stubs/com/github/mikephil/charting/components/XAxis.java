/*
 * Stand-in for the MPAndroidChart chart library, which no registry here serves: written from the
 * calls of com.soltaria.fragment.ChartFragment alone. It draws lines, dots, the left axis labels and
 * the legend; it has no touch, zoom or animation.
 */
package com.github.mikephil.charting.components;

/** The x axis; it draws no labels. */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }
}
