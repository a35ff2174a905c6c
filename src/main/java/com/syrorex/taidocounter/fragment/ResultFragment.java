/*
 * Lists every stored FetalMovement record in a ListView, using an ArrayAdapter whose rows are
 * recycled through a ViewHolder. The list is reloaded on each resume and whenever a
 * DataChangedEvent arrives while the fragment is resumed. Tapping a row opens the memo editor,
 * whose result comes back through onSubmit. A long press opens a delete dialog that removes the
 * record from the adapter and the database. A counter kept under TAG shows a tutorial dialog the
 * first time the activity is created.
 */
package com.syrorex.taidocounter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syrorex.taidocounter.R;
import com.syrorex.taidocounter.TimeDisplayView;
import com.syrorex.taidocounter.event.DataChangedEvent;
import com.syrorex.taidocounter.util.AnswersEventHandler;
import com.syrorex.taidocounter.util.DateUtils;
import com.syrorex.taidocounter.util.Setting;

import db.FetalMovement;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ResultFragment extends Fragment implements EditMemoDialogFragment.Callback {

    /**
     * Also serves as the settings key for this screen's counter.
     */
    public static final String TAG = ResultFragment.class.getSimpleName();

    @Bind(R.id.list)
    ListView listView;

    @Bind(R.id.empty)
    TextView empty;

    @Bind(R.id.container)
    FrameLayout container;

    ResultAdapter resultAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result, null);
        ButterKnife.bind(this, view);

        View header = inflater.inflate(R.layout.header, null);
        // The header is added as not selectable, so tapping it does nothing.
        listView.addHeaderView(header, null, false);

        // The list shows the empty text instead whenever the adapter has no items.
        listView.setEmptyView(empty);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts empty and is first filled by setUpList in onResume.
        resultAdapter = new ResultAdapter(getActivity(), new ArrayList<FetalMovement>());
        listView.setAdapter(resultAdapter);

        // The counter is zero only before the first increment, so the tutorial shows once and the
        // count then grows on every activity creation.
        int bootCount = Setting.loadBootCount(getActivity(), TAG);
        if (bootCount == 0) {
            // Once dismissed, it moves the pager to the graph and shows Tutorial4.
            Tutorial3DialogFragment tutorial3DialogFragment = new Tutorial3DialogFragment();
            tutorial3DialogFragment.show(getFragmentManager(), null);
        }
        Setting.incrementBootCount(getActivity(), TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Reloading on every resume picks up changes made while the fragment was paused and not
        // receiving events.
        setUpList();
        AnswersEventHandler.logContentViewEvent(getClass().getSimpleName(), AnswersEventHandler.ContentViewType.ON_RESUME);
    }

    public void onEventMainThread(DataChangedEvent event) {
        setUpList();
    }

    private void setUpList() {
        List<FetalMovement> fetalMovements = FetalMovement.all();
        // Clears before adding so that a reload replaces the rows instead of appending duplicates.
        resultAdapter.clear();
        resultAdapter.addAll(fetalMovements);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * notifyDataSetChanged redraws the edited row at once, and the posted event then reloads this
     * list and the graph as well.
     */
    @Override
    public void onSubmit(FetalMovement fetalMovement) {
        fetalMovement.save();
        resultAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new DataChangedEvent());
    }

    @Override
    public void onCancel() {

    }

    public class ResultAdapter extends ArrayAdapter<FetalMovement> {

        private LayoutInflater layoutInflater;

        public ResultAdapter(Context context, List<FetalMovement> objects) {
            // The layout id is 0 because getView inflates its own row layout.
            super(context, 0, objects);
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A new row is inflated only when there is no view to recycle, and its holder is kept
            // in the view's tag for reuse.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final FetalMovement fetalMovement = getItem(position);
            viewHolder.memo.setText(fetalMovement.getMessage());

            float value = new BigDecimal(fetalMovement.getTime()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            viewHolder.time.setTime(value);

            String dateStr = DateUtils.getTimeStr(fetalMovement.getCreated_date());
            viewHolder.date.setText(dateStr);

            // The listeners are set again on every call so that a recycled row acts on the item it
            // now shows, not on the item it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditMemoDialogFragment dialogFragment = EditMemoDialogFragment.createInstance(ResultFragment.this, fetalMovement);
                    // Shown in this fragment's own manager, the one its target fragment belongs to.
                    dialogFragment.show(getFragmentManager(), "");
                }
            });

            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(fetalMovement);
                    return true;
                }
            });

            return convertView;
        }

        private void showDeleteDialog(final FetalMovement fetalMovement) {
            DeleteDialogFragment deleteDialogFragment = new DeleteDialogFragment();
            deleteDialogFragment.setFetalMovement(fetalMovement);
            deleteDialogFragment.setCallback(new DeleteDialogFragment.Callback() {
                @Override
                public void onSubmit() {
                    // Removes the row from the adapter first so that it vanishes immediately, and
                    // the event then reloads the list from the database.
                    remove(fetalMovement);
                    fetalMovement.delete();
                    EventBus.getDefault().post(new DataChangedEvent());
                    Toast.makeText(getContext(), R.string.delete_complete, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {

                }
            });
            // The adapter's context comes from getActivity, so the cast succeeds whenever that
            // activity is a FragmentActivity.
            deleteDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");
        }

        public class ViewHolder {

            @Bind(R.id.time)
            public TimeDisplayView time;

            @Bind(R.id.memo)
            public TextView memo;

            @Bind(R.id.date)
            public TextView date;

            /**
             * Every row's time view is put into small mode as soon as its views are bound.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
                time.setSmallMode(true);
            }
        }
    }
}
