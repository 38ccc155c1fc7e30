// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads;

/** An ad request, built by its Builder. */
public class AdRequest {
    protected AdRequest(Builder builder) {}

    public static class Builder {
        public Builder() {}

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
