// Stand-in for MPAndroidChart's LineChart (charting library, not served here): draws the data
// set's entries as a line with circles, or the no-data text when there are none; a tap selects the
// entry nearest by x index. Styling setters keep their values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

public class LineChart extends View {
    public static final int PAINT_INFO = 7;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "";
    private String description = "";
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean drawMarkerViews = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private OnChartValueSelectedListener listener;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    /**
     * Drops the data; the chart shows its no-data text until new data is set.
     */
    public void clear() {
        data = null;
        invalidate();
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Only the info paint, which writes the no-data text, is taken.
     */
    public void setPaint(Paint p, int which) {
        if (which == PAINT_INFO) infoPaint = p;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawMarkerViews(boolean enabled) {
        drawMarkerViews = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    private boolean hasEntries() {
        return data != null && !data.getDataSet().getEntries().isEmpty();
    }

    private float step() {
        int slots = Math.max(data.getXVals().size() - 1, 1);
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) slots;
    }

    /**
     * Unlike MPAndroidChart, this onDraw draws no description, grid background, borders, axes or
     * legend, so the stored settings for these have no effect on the drawing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }
        LineDataSet dataSet = data.getDataSet();
        List<Entry> entries = dataSet.getEntries();
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Entry e : entries) {
            min = Math.min(min, e.getVal());
            max = Math.max(max, e.getVal());
        }
        min = axisLeft.getAxisMinimum(min);
        float range = max > min ? max - min : 1f;
        float density = getResources().getDisplayMetrics().density;
        float step = step();
        float top = getPaddingTop();
        float height = getHeight() - top - getPaddingBottom();
        float[] xs = new float[entries.size()];
        float[] ys = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            xs[i] = getPaddingLeft() + e.getXIndex() * step;
            ys[i] = top + height - (e.getVal() - min) / range * height;
        }
        paint.setColor(dataSet.getColor());
        paint.setStrokeWidth(dataSet.getLineWidth() * density);
        for (int i = 1; i < xs.length; i++) {
            canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], paint);
        }
        paint.setColor(dataSet.getCircleColor());
        float radius = dataSet.getCircleSize() * density;
        for (int i = 0; i < xs.length; i++) {
            canvas.drawCircle(xs[i], ys[i], radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            Entry nearest = null;
            if (hasEntries()) {
                float xIndex = (event.getX() - getPaddingLeft()) / step();
                for (Entry e : data.getDataSet().getEntries()) {
                    if (nearest == null || Math.abs(e.getXIndex() - xIndex) < Math.abs(nearest.getXIndex() - xIndex)) {
                        nearest = e;
                    }
                }
            }
            if (nearest == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(nearest, 0, new Highlight(nearest.getXIndex(), 0));
            }
        }
        return true;
    }
}
