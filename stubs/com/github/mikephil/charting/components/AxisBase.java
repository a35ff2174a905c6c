// Stand-in for MPAndroidChart (charting library, not served here): an axis's lines and grid; setters keep
// their values.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    protected int gridColor;
    protected int axisLineColor;
    protected float axisLineWidth = 1f;
    protected boolean drawGridLines = true;

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }
}
