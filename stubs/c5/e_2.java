// Stand-in for Google Mobile Ads (no real ads, no network).
package c5;

/** An ad request, built from its builder a_2. */
public class e_2 {
    public e_2(a_2 builder) {}

    public static class a_2 {
        public a_2() {}
    }
}
