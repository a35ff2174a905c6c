/*
 * Shows every stored FetalMovement record as a point on a line chart and shows the average time
 * below it. Tapping a point fills the date, time and memo views and stores the record as the memo
 * view's tag. A click on the memo area reads that tag to open an edit dialog, and a long click
 * reads it to open a delete dialog. Saving or deleting posts a DataChangedEvent. While the
 * fragment is resumed, that event clears the selection and rebuilds the chart from the database.
 */
package com.syrorex.taidocounter.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.syrorex.taidocounter.R;
import com.syrorex.taidocounter.TimeDisplayView;
import com.syrorex.taidocounter.event.DataChangedEvent;
import com.syrorex.taidocounter.util.AnswersEventHandler;
import com.syrorex.taidocounter.util.DateUtils;

import db.FetalMovement;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LineGraphFragment extends Fragment implements EditMemoDialogFragment.Callback {

    @Bind(R.id.graph)
    LineChart graph;

    @Bind(R.id.time)
    TimeDisplayView time;

    @Bind(R.id.date)
    TextView date;

    @Bind(R.id.memo)
    TextView memoView;

    @Bind(R.id.memo_container)
    LinearLayout memoContainer;

    @Bind(R.id.average)
    TextView average;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the @Bind fields from this view, so none of them can be used before
        // onCreateView returns.
        View view = inflater.inflate(R.layout.fragment_line_graph, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone, and the fields stay null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The chart is first built here, after the views have been bound in onCreateView.
        setUpGraph();
    }

    /**
     * Reads all records in ascending order and turns each one into a chart entry. Along the way it
     * sums the times and tracks the smallest point. It then styles the chart, installs the
     * selection listener and sets the average text. With no records it clears the labels instead.
     */
    private void setUpGraph() {
        graph.clear();

        List<String> xVals = new ArrayList<>();
        List<Entry> entryList = new ArrayList<>();
        List<FetalMovement> fetalMovementList = FetalMovement.allAsc();

        // Starts at the float maximum so that the first point always replaces it, and it stays at
        // that value only when there are no records.
        float minValue = Float.MAX_VALUE;
        float totalTime = 0;

        for (int i = 0; i < fetalMovementList.size(); i++) {
            FetalMovement fetalMovement = fetalMovementList.get(i);
            // The y value is the time divided by 60, so it is in minutes while the detail and
            // average views work in seconds.
            float yVal = fetalMovement.getTime() / 60;

            // The x index is the record's position in the list, and the record itself rides along
            // as entry data for the selection listener to read back.
            entryList.add(new Entry(yVal, i, fetalMovement));
            xVals.add(DateUtils.getDateStr(fetalMovement.getCreated_date()));

            // 平均を計算するために計算
            totalTime += fetalMovement.getTime();

            // 最小値を選定
            if (minValue > yVal) minValue = yVal;
        }

        LineDataSet dataSet = new LineDataSet(entryList, "");
        dataSet.setDrawCubic(false);
        dataSet.setCircleColor(getResources().getColor(R.color.transparent_black));
        dataSet.setColor(getResources().getColor(R.color.transparent_black));
        dataSet.setDrawValues(false);
        dataSet.setCircleSize(6);
        dataSet.setLineWidth(1.5f);
        dataSet.setHighLightColor(getResources().getColor(R.color.white));

        LineData data = new LineData(xVals, dataSet);
        data.setValueTextColor(getResources().getColor(R.color.white));
        data.setValueTextSize(10);
        data.setDrawValues(false);


        XAxis xAxis = graph.getXAxis();
        xAxis.setGridColor(getResources().getColor(R.color.transparent_black));
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setTextSize(12);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.white));
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisLineWidth(0.6f);
        xAxis.setDrawGridLines(false);

        YAxis leftYAxis = graph.getAxisLeft();
        leftYAxis.setGridColor(getResources().getColor(R.color.transparent_black));
        leftYAxis.setTextColor(getResources().getColor(R.color.white));
        leftYAxis.setTextSize(12);
        leftYAxis.setAxisLineColor(getResources().getColor(R.color.white));
        leftYAxis.setAxisLineWidth(0.6f);
        leftYAxis.setDrawGridLines(false);

        leftYAxis.setStartAtZero(false);
        // The axis starts one minute below the lowest point, so a point of 3.5 puts the floor at
        // 2.5 and the lowest dot sits above the axis line.
        leftYAxis.setAxisMinValue(minValue - 1f);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.transparent_black));
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_micro));
        paint.setTextAlign(Paint.Align.CENTER);
        graph.setPaint(paint, LineChart.PAINT_INFO);

        graph.setNoDataText(getString(R.string.empty_data));
        graph.getAxisRight().setEnabled(false);
        graph.setData(data);
        graph.setDrawGridBackground(false);
        graph.setDrawBorders(false);
        graph.setDrawMarkerViews(false);
        graph.setDescription("");
        graph.setPinchZoom(false);
        graph.setDoubleTapToZoomEnabled(false);

        graph.getLegend().setEnabled(false);

        graph.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                FetalMovement fetalMovement = (FetalMovement) e.getData();

                // Rounds the raw time to one decimal, half up, before it is shown, so 42.46
                // displays as 42.5.
                float value = new BigDecimal(fetalMovement.getTime()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                date.setText(DateUtils.getFullTimeStr(fetalMovement.getCreated_date()));
                time.setTime(value);
                memoView.setText(fetalMovement.getMessage());
                // The tag holds the selected record, and both memo handlers read it, so null means
                // nothing is selected.
                memoView.setTag(fetalMovement);

                AnswersEventHandler.logClick(AnswersEventHandler.ClickEvent.GRAPH_COORDINATE);
            }

            @Override
            public void onNothingSelected() {
                date.setText(getString(R.string.date_none));
                time.reset();
                memoView.setText("");
                memoView.setTag(null);
            }
        });

        if (fetalMovementList.size() == 0) {
            clear();
        } else {
            // getTime() is treated as seconds. For example, an average of 125 gives minute 2 and
            // second 5.0.
            // Rounded to one decimal before the split, so 119.97 shows as 2 minutes 0.0.
            float avg = new BigDecimal(totalTime / fetalMovementList.size()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

            int minute = (int) (avg / 60);
            float second = avg % 60;
            // Rounds again because the float remainder can carry tiny error, so a value that
            // should read 5.0 is shown as 5.0 rather than a long fraction.
            second = new BigDecimal(second).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

            String s;
            // Under a minute, only seconds are shown, so an average of 45.0 gives 45.0 followed by
            // the seconds label.
            if (minute == 0) {
                s = second + getResources().getString(R.string.second);
            } else {
                s = minute + getResources().getString(R.string.minute) + second + getResources().getString(R.string.second);
            }

            average.setText(s);
        }
    }

    /**
     * Opens the edit dialog only when a point is selected, and this fragment receives the result
     * through its Callback methods.
     */
    @OnClick({R.id.memo, R.id.memo_container})
    public void onClickMemo() {
        FetalMovement fetalMovement = (FetalMovement) memoView.getTag();
        if (fetalMovement != null) {
            EditMemoDialogFragment dialogFragment = EditMemoDialogFragment.createInstance(this, fetalMovement);
            dialogFragment.show(getFragmentManager(), "");
        }
    }

    /**
     * Updates the label at once, saves the record and then posts the event so that every
     * registered screen reloads.
     */
    @Override
    public void onSubmit(FetalMovement fetalMovement) {
        memoView.setText(fetalMovement.getMessage());
        fetalMovement.save();
        EventBus.getDefault().post(new DataChangedEvent());
    }

    @Override
    public void onCancel() {

    }

    /**
     * Returns false when nothing is selected so that the long press is not consumed.
     */
    @OnLongClick({R.id.memo, R.id.memo_container})
    public boolean onLongClickMemo() {
        final FetalMovement fetalMovement = (FetalMovement) memoView.getTag();

        if (fetalMovement == null) return false;

        DeleteDialogFragment deleteDialogFragment = new DeleteDialogFragment();
        deleteDialogFragment.setFetalMovement(fetalMovement);
        deleteDialogFragment.setCallback(new DeleteDialogFragment.Callback() {
            @Override
            public void onSubmit() {
                fetalMovement.delete();
                EventBus.getDefault().post(new DataChangedEvent());
                Toast.makeText(getActivity(), R.string.delete_complete, Toast.LENGTH_SHORT).show();

                // The deleted record was the selected one, so the detail views are reset to the
                // no-selection state.
                date.setText(getString(R.string.date_none));
                time.reset();
                memoView.setText("");
                memoView.setTag(null);
            }

            @Override
            public void onCancel() {

            }
        });
        deleteDialogFragment.show(getFragmentManager(), "");

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means data events reach this fragment only
        // while it is resumed.
        EventBus.getDefault().register(this);
        AnswersEventHandler.logContentViewEvent(getClass().getSimpleName(), AnswersEventHandler.ContentViewType.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views, and it clears the selection before
     * rebuilding.
     */
    public void onEventMainThread(DataChangedEvent event) {
        clear();
        setUpGraph();
    }

    /**
     * Resets the average and detail views and drops the tag, which makes the memo handlers do
     * nothing until a point is picked again.
     */
    private void clear() {
        average.setText("");
        date.setText(getString(R.string.date_none));
        time.reset();
        memoView.setText("");
        memoView.setTag(null);
    }
}
