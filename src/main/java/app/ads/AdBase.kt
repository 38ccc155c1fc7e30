/*
 * Base for ad types; load throws unless a subclass overrides it.
 */
package app.ads

open class AdBase {
    //加载广告
    open fun load() {
        throw NullPointerException()
    }

    open fun onAdStatus(adState: Int) {

    }
}
