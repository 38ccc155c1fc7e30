// Stand-in for Google Mobile Ads (no real ads, no network).
package c5;

/** An ad value: a precision (0..3), b currency code, c value in micros. */
public final class g_2 {
    public final int a;
    public final String b;
    public final long c;

    public g_2(int a, String b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
