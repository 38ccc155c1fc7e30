// Stand-in for Google Mobile Ads (no real ads, no network).
package k5;

import android.util.Log;

/** The ads logger. */
public final class r0_2 {
    private static final String TAG = "Ads";

    private r0_2() {}

    public static void h(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void k(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }

    public static void l(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }
}
