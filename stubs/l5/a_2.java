// Stand-in for Google Mobile Ads (no real ads, no network).
package l5;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;

/** An interstitial ad. */
public class a_2 extends FullScreenAd {
    private a_2() {}

    /** Loads an interstitial; the result reaches the callback later on the main looper. */
    public static void a(Context context, String adUnitId, c5.e_2 request, b_2 callback) {
        MobileAds.post(() -> {
            if (MobileAds.fills(adUnitId)) callback.b(new a_2());
            else callback.a(MobileAds.noFill(adUnitId));
        });
    }

    public void b(FullScreenContentCallback callback) {
        setCallback(callback);
    }

    public void d(OnPaidEventListener listener) {
        setPaidListener(listener);
    }

    public void e(Activity activity) {
        show(activity);
    }
}
