/*
 * Builds the results screen: a two-page ViewPager fed by a FragmentPagerAdapter on the child
 * fragment manager, and an IconTabHost wired to that pager. While resumed, the fragment is
 * registered on the default EventBus. A ShouldPageChangeEvent then moves the pager to the event's
 * page, as when Tutorial3 posts page 1.
 */
package com.syrorex.taidocounter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrorex.icontab.IconTabHost;
import com.syrorex.taidocounter.R;
import com.syrorex.taidocounter.event.ShouldPageChangeEvent;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

/**
 * The results: page 0 is the list, page 1 the graph, with tabs above that follow the pager.
 */
public class ResultPagerFragment extends Fragment {

    /**
     * Set in onCreateView and read by the event handler, which runs only between onResume and
     * onPause, after the view exists.
     */
    ViewPager pager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_result_pager, null);
        pager = (ViewPager) v.findViewById(R.id.pager);
        // The pages are children of this fragment, so they go with it when back is pressed.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position but 0 gives the graph; getCount keeps positions to 0 and 1.
                return position == 0 ? new ResultFragment() : new LineGraphFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        IconTabHost tabHost = (IconTabHost) v.findViewById(R.id.tab_host);
        tabHost.setTabItems(Arrays.asList(new IconTabHost.TabItem(getString(R.string.tab_list)),
                new IconTabHost.TabItem(getString(R.string.tab_graph))));
        tabHost.setViewPager(pager);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls methods of this name on the main thread, so the pager is touched only there.
     */
    public void onEventMainThread(ShouldPageChangeEvent event) {
        pager.setCurrentItem(event.page);
    }
}
