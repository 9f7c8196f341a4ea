/*
 * Stand-in for the MPAndroidChart chart library, which no registry here serves: written from the
 * calls of com.soltaria.fragment.ChartFragment alone. It draws lines, dots, the left axis labels and
 * the legend; it has no touch, zoom or animation.
 */
package com.github.mikephil.charting.components;

/** The legend: the data sets' labels in one row above the chart, centred, in its text size. */
public class Legend {

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendForm {
        LINE
    }

    private float textSize = 10f;

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }

    public void setWordWrapEnabled(boolean wordWrap) {
    }

    public void setForm(LegendForm form) {
    }
}
