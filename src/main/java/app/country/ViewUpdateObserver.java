/*
 * Updates one home-screen view whenever an observed value changes. The kind, fixed at
 * construction, chooses the view and how the value is cast: a String for the connected-time and
 * server-name text views, and an Integer drawable id for the nation image. Each update looks the
 * view up again from the fragment's current root.
 */
package app.country;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.seltazo.dou.R;

import java.util.Objects;

public final class ViewUpdateObserver implements Observer {
    public final int kind;
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        View root = fragment.getView();
        // 0: connected time, 1: nation icon, anything else: server name
        switch(kind) {

            case 0: {
                ((TextView) (root != null ? root.findViewById(R.id.tvConnectedTime) : null)).setText((String) obj);
                return;
            }
            case 1: {
                Integer num = (Integer) obj;
                AppCompatImageView imageView = (AppCompatImageView) (root != null ? root.findViewById(R.id.ivNation) : null);
                // A null Integer throws here, before the image is touched.
                Objects.requireNonNull(num);
                // The Integer is used as a drawable resource id.
                imageView.setImageResource(num);
                return;
            }
            default: {
                ((TextView) (root != null ? root.findViewById(R.id.tvNativeName) : null)).setText((String) obj);
                return;
            }
        }
    }

    public ViewUpdateObserver(HomeFragment fragment, int kind){
        this.kind=kind;
        this.fragment = fragment;
    }

}
