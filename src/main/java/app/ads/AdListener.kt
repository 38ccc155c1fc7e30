/*
 * Both hooks do nothing by default, so callers override only what they need.
 */
package app.ads

/** What AdManager.showAd reports: the ad was closed, or there was none to show. */
open class AdListener {
    open fun onAdDismissed() {}

    open fun onAdEmpty() {}
}
