// Stand-in for Google Mobile Ads (no real ads, no network).
package c5;

/** A load error with a code and a message. */
public final class j_2 {
    public final int a;
    public final String b;

    public j_2(int a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + a + ", " + b + ")";
    }
}
