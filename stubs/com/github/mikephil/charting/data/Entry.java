/*
 * Stand-in for the MPAndroidChart chart library, which no registry here serves: written from the
 * calls of com.soltaria.fragment.ChartFragment alone. It draws lines, dots, the left axis labels and
 * the legend; it has no touch, zoom or animation.
 */
package com.github.mikephil.charting.data;

/** One point of a data set. */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
