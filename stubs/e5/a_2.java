// Stand-in for Google Mobile Ads (no real ads, no network).
package e5;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;

/** An app open ad. */
public class a_2 extends FullScreenAd {
    public void a(FullScreenContentCallback callback) {
        setCallback(callback);
    }

    public void b(OnPaidEventListener listener) {
        setPaidListener(listener);
    }

    public void c(Activity activity) {
        show(activity);
    }

    /** The app open ad load callback: a(error) failed, b(ad) loaded. */
    public abstract static class a_3 {
        public abstract void a(c5.j_2 error);

        public abstract void b(Object ad);
    }
}
