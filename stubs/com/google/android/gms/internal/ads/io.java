// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

public final class io {
    public io() {}
}
