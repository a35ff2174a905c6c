// Stand-in for MPAndroidChart (charting library, not served here): a y axis; a minimum set here is the
// lowest value the chart shows.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    protected boolean startAtZero = true;
    protected Float axisMinValue;

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    /**
     * The lowest value shown: the one set, else 0 or the data's own minimum.
     */
    public float getAxisMinimum(float dataMin) {
        if (axisMinValue != null) return axisMinValue;
        return startAtZero ? Math.min(0f, dataMin) : dataMin;
    }
}
