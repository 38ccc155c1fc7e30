package app.country;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.google.android.gms.internal.ads.h5_2;
import com.seltazo.dou.R;

/**
 * One observer class drives three home screen fields. kind picks which view receives each emitted
 * value, and the value's type must match that kind or the cast throws.
 */
public final class ViewUpdateObserver implements Observer {
    public final int kind;
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        final HomeFragment fragment = this.fragment;
        View view = null;
        // 0: connected time, 1: nation icon, anything else: server name
        switch(kind) {

            case 0: {
                String str = (String) obj;
                h5_2.e(fragment, "this$0");
                View root = fragment.getView();
                ((TextView) (root != null ? root.findViewById(R.id.tvConnectedTime) : view)).setText(str);
                return;
            }
            case 1: {
                Integer num = (Integer) obj;
                h5_2.e(fragment, "this$0");
                View root = fragment.getView();
                AppCompatImageView imageView = (AppCompatImageView) (root != null ? root.findViewById(R.id.ivNation) : view);
                h5_2.d(num, "it");
                // The Integer is used as a drawable resource id. A null value would throw when
                // unboxed.
                imageView.setImageResource(num.intValue());
                return;
            }
            default: {
                String str2 = (String) obj;
                h5_2.e(fragment, "this$0");
                View root = fragment.getView();
                ((TextView) (root != null ? root.findViewById(R.id.tvNativeName) : view)).setText(str2);
                return;
            }
        }
    }

    /**
     * Any kind other than 0 or 1 falls to the server-name case.
     */
    public ViewUpdateObserver(HomeFragment fragment, int kind){
        this.kind=kind;
        this.fragment = fragment;
    }

}
