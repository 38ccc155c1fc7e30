// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads.nativead;

/** The media of a native ad: a plain colour. */
public final class MediaContent {
    final int color;

    MediaContent(int color) {
        this.color = color;
    }
}
