// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** An ad request builder; d holds the test device ids. */
public final class yn {
    public final List<String> d = new ArrayList<>();

    public yn() {}
}
