// Stand-in for Google Mobile Ads (no real ads, no network).
package l5;

/** The interstitial load callback: a(error) failed, b(ad) loaded. */
public abstract class b_2 {
    public abstract void a(c5.j_2 error);

    public abstract void b(Object ad);
}
