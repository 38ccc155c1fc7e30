// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows the current full-screen ad as a plain view. */
public class AdActivity extends Activity {
    private FullScreenAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = FullScreenAd.showing;

        // The SDK's AdActivity renders the ad's own content; this stub draws a coloured box
        // reading Ad with a Close button, and a tap on the box counts as a click.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.rgb(0x30, 0x60, 0x90));
        TextView text = new TextView(this);
        text.setText("Ad");
        text.setTextColor(Color.WHITE);
        root.addView(text, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        root.setOnClickListener(v -> {
            if (ad != null) ad.clicked();
        });
        setContentView(root);

        if (ad == null) {
            finish();
            return;
        }
        ad.shown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && ad != null) {
            ad.dismissed();
            ad = null;
        }
    }
}
