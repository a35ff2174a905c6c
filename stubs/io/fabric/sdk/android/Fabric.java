// Stand-in for Fabric (the analytics and crash services' SDK, not served here): with() only notes
// the kits that the app starts, in the log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static final String TAG = "Fabric";

    public static Fabric with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i(TAG, "kit " + kit.getClass().getSimpleName());
        }
        return new Fabric();
    }
}
