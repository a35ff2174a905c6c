/*
 * Typed accessors over PrefUtils, each bound to one fixed preference key with its own default. The
 * count and start time keys hold the in-progress counting state shared by the floating service and
 * other screens; both read 0 when no count is running.
 */
package com.syrorex.taidocounter.util;

import android.content.Context;
import android.content.res.TypedArray;

import com.syrorex.taidocounter.R;

/**
 * Setting
 */
public class Setting {

    /**
     * Stored key strings; changing one makes existing saved values unreachable.
     */
    private static final String FIRST_COUNT = "first_count";
    private static final String REVIEW_DIALOG = "review_dialog";
    private static final String BEFORE_COUNT = "before_count";
    private static final String BEFORE_START_TIME = "before_start_time";
    private static final String COLOR = "color";
    private static final String APP_BOOT_COUNT = "boot_count";
    private static final String FLOATING_FLAG = "floating_flag";
    private static final String UUID = "uuid";

    public static void saveColorNumber(Context context, int index) {
        PrefUtils.saveInt(context, COLOR, index);
    }

    public static int loadColorNumber(Context context) {
        return PrefUtils.loadInt(context, COLOR, 0);
    }

    /**
     * Looks up the saved index in bg_color_array, falling back to index 0 when none was saved;
     * recycle returns the TypedArray to the resource system.
     */
    public static int loadColor(Context context) {
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.bg_color_array);
        int color = typedArray.getColor(loadColorNumber(context), 0);
        typedArray.recycle();
        return color;
    }

    public static int loadBootCount(Context context) {
        return PrefUtils.loadInt(context, APP_BOOT_COUNT, 0);
    }

    public static void incrementBootCount(Context context) {
        incrementBootCount(context, APP_BOOT_COUNT);
    }

    /**
     * Generic counter under any key, starting from 0.
     */
    public static int loadBootCount(Context context, String key) {
        return PrefUtils.loadInt(context, key, 0);
    }

    /**
     * Read-then-write increment, e.g. stored 3 becomes 4.
     */
    public static void incrementBootCount(Context context, String key) {
        PrefUtils.saveInt(context, key, loadBootCount(context, key) + 1);
    }

    /**
     * 0 when no start time has been saved.
     */
    public static long loadBeforeStartTime(Context context) {
        return PrefUtils.loadLong(context, BEFORE_START_TIME, 0);
    }

    public static void saveStartTime(Context context, long startTime) {
        PrefUtils.saveLong(context, BEFORE_START_TIME, startTime);
    }

    public static int loadBeforeCount(Context context) {
        return PrefUtils.loadInt(context, BEFORE_COUNT, 0);
    }

    public static void saveBeforeCount(Context context, int count) {
        PrefUtils.saveInt(context, BEFORE_COUNT, count);
    }

    /**
     * True until disableFirstCount has been called once.
     */
    public static boolean isFirstCount(Context context) {
        return PrefUtils.loadBoolean(context, FIRST_COUNT, true);
    }

    public static void disableFirstCount(Context context) {
        PrefUtils.saveBoolean(context, FIRST_COUNT, false);
    }

    public static void saveFloatingFlag(Context context, boolean flag) {
        PrefUtils.saveBoolean(context, FLOATING_FLAG, flag);
    }

    /**
     * False unless the floating button was enabled.
     */
    public static boolean showFloatingBtn(Context context) {
        return PrefUtils.loadBoolean(context, FLOATING_FLAG, false);
    }

    /**
     * When no UUID is stored, a random one is generated and saved, so later calls return the same
     * value.
     */
    public static String loadUUID(Context context) {
        String uuid = PrefUtils.loadString(context, UUID);
        if (uuid == null) {
            uuid = java.util.UUID.randomUUID().toString();
            PrefUtils.saveString(context, UUID, uuid);
        }
        return uuid;
    }

    /**
     * False until the review dialog flag has been saved as true.
     */
    public static boolean isShownReviewDialog(Context context) {
        return PrefUtils.loadBoolean(context, REVIEW_DIALOG, false);
    }

    public static void saveIsShownReviewDialogFlag(Context context, boolean isShown) {
        PrefUtils.saveBoolean(context, REVIEW_DIALOG, isShown);
    }

}
