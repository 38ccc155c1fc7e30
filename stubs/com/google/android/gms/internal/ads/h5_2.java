// Stand-in for Google Mobile Ads (no real ads, no network).
package com.google.android.gms.internal.ads;

/** Null checks and equality, used like Kotlin's Intrinsics. */
public final class h5_2 {
    private h5_2() {}

    public static boolean b(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void c(Object o) {
        if (o == null) throw new NullPointerException();
    }

    public static void d(Object o, String name) {
        if (o == null) throw new NullPointerException(name + " must not be null");
    }

    public static void e(Object o, String name) {
        if (o == null) throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
    }

    public static String l(String s, Object o) {
        return s + o;
    }

    public static void n(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
