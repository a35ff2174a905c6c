/*
 * Shows the licence list in the clear dialog style. Each Licence.list pair becomes one row, in
 * list order, whose text is the pair's first value, a line break and its second value. Each resume
 * logs a content view under the class's simple name.
 */
package com.syrorex.taidocounter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syrorex.taidocounter.R;
import com.syrorex.taidocounter.util.AnswersEventHandler;
import com.syrorex.taidocounter.util.Licence;

/**
 * Lists the libraries of Licence.list, each name with its address.
 */
public class LicenceFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.clear_dialog_fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_licence, null);
        // Given only a layout id, ArrayAdapter puts each string into that layout's root, which
        // must be a TextView.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_licence);
        for (Pair<String, String> licence : Licence.list) {
            // One string per pair, so a single row holds both lines.
            adapter.add(licence.first + "\n" + licence.second);
        }
        ((ListView) v.findViewById(R.id.list)).setAdapter(adapter);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnswersEventHandler.logContentViewEvent(getClass().getSimpleName(),
                AnswersEventHandler.ContentViewType.ON_RESUME);
    }
}
