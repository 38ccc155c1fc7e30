/*
 * Shows a native ad on the result screen. It takes whatever ad AdManager has for the RESULT_N
 * space, destroys the one the activity held, binds the new ad's headline, media, body,
 * call-to-action and icon into an inflated NativeAdView, and swaps that view into the activity's
 * ad container. Afterwards it asks AdManager to load the same space again, whether or not an ad
 * was shown.
 */
package app.country

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads.AdBase
import app.ads.AdManager
import com.beanprotected.securestable.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.seltazo.dou.R as DouR
import com.seltazo.dou.douad.ADSpace
import com.seltazo.dou.ui.ResultActivity

class ResultNativeAdLoader(val activity: ResultActivity) : AdBase() {

    override fun load() {
        // Nothing is shown or requested while the activity is not resumed.
        if (!activity.resumed) return
        val adSpace = ADSpace.RESULT_N
        val nativeAd = AdManager.showNative(adSpace)

        // The ad already held is destroyed before the reference is replaced.
        activity.resultAd?.let {
            it.destroy()
        }
        // When no ad is available, resultAd becomes null and the container keeps whatever it
        // already held.
        activity.resultAd = nativeAd
        nativeAd?.let {
            activity.lastPauseTime = System.currentTimeMillis()
            val adView =
                activity.layoutInflater.inflate(R.layout.result_native_ad, null) as NativeAdView

            adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.bodyView = adView.findViewById(R.id.ad_body)

            (adView.headlineView as TextView).text = it.headline
            adView.mediaView.mediaContent = it.mediaContent

            // These assets aren't guaranteed to be in every native ad, so it's important to
            // check before trying to display them.
            if (it.body == null) {
                adView.bodyView.visibility = View.INVISIBLE
            } else {
                adView.bodyView.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = it.body
            }

            if (it.callToAction == null) {
                adView.callToActionView.visibility = View.INVISIBLE
            } else {
                adView.callToActionView.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = it.callToAction
            }

            // Unlike a missing body or call-to-action, which turn INVISIBLE and keep their space,
            // a missing icon is GONE.
            if (it.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    it.icon.drawable
                )
                adView.iconView.visibility = View.VISIBLE
            }


            // Assigned after every asset view is registered and filled, so the ad is tied to the
            // completed view.
            adView.nativeAd = it
            val adContainer = activity.findViewById<FrameLayout>(DouR.id.ad_container)

            // Clearing first leaves exactly one ad view in the container.
            adContainer.removeAllViews()
            activity.findViewById<FrameLayout>(DouR.id.ad_container)?.addView(adView)
        }
        AdManager.loadAd(activity, adSpace)
    }
}
