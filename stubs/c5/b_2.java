// Stand-in for Google Mobile Ads (no real ads, no network).
package c5;

/** The ad listener: J() on a click, c(error) on a failed load. */
public abstract class b_2 {
    public void J() {}

    public void c(j_2 error) {}
}
