/*
 * Holds the library names and URLs shown as licence entries, filled once when the class loads.
 */
package com.syrorex.taidocounter.util;

import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Licence
 */
public class Licence {

    /**
     * Public and mutable, so any caller adding to it changes the shared list.
     */
    public static List<Pair<String, String>> list;

    static {
        list = new ArrayList<>();
        list.add(new Pair<>("Butterknife", "http://jakewharton.github.io/butterknife/"));
        list.add(new Pair<>("MPAndroidChart", "https://github.com/PhilJay/MPAndroidChart"));
        list.add(new Pair<>("Eventbus", "https://github.com/greenrobot/EventBus"));
        // This entry points to the licence text rather than a project page.
        list.add(new Pair<>("greendao", "http://www.apache.org/licenses/LICENSE-2.0.txt"));
        list.add(new Pair<>("FloatingView", "https://github.com/recruit-lifestyle/FloatingView"));

    }

}
