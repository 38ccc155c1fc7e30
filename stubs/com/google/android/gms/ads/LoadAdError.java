// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.ads;

/** A load error with a code and a message. */
public final class LoadAdError {
    /**
     * Lacks the SDK's getCode and getMessage accessors.
     */
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
