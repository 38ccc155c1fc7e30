/*
 * Draws the home screen from the shared MainViewModel and the global MainActivity.state. initViews
 * binds the four tappable controls to FragmentClickListener codes 0 to 3 and loads rotateAnim.
 * initData observes the duration, icon and server name, copies their current values into the views
 * and draws the current state. showState chooses among three layouts: stopped, connected, and an
 * animated one used for both Connecting and Stopping. rotateAnim must be loaded before the
 * animated layout is shown. showNativeAd builds a native ad view and puts it in the ad container
 * in place of any earlier one.
 */
package app.country

import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.util.DebugLog
import app.util.StatusBarUtil
import com.airbnb.lottie.LottieAnimationView
import com.beanprotected.securestable.R
import com.github.shadowsocks.bg.BaseService.State
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.seltazo.dou.R as DouR
import com.seltazo.dou.ui.MainActivity

class HomeFragment : BaseFragment() {

    val TAG = "HomeFragment"
    /**
     * Assigned only in initViews; showConnectingView throws if it runs before that.
     */
    lateinit var rotateAnim: Animation

    override fun getLayoutId() = R.layout.home_fragment

    override fun initData() {
        DebugLog.log(Log.INFO, TAG, "initData---" + id)

        // Scoped to mActivity, so every caller using the same owner shares this instance and its
        // LiveData.
        val viewModel: MainViewModel = ViewModelProvider(mActivity).get(MainViewModel::class.java)
        // Observed with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed; the second argument differs for each of the three observers.
        viewModel.durationText.observe(this, ViewUpdateObserver(this, 0))
        // Copying the current value now fills the view at once rather than waiting for the
        // observer's first delivery.
        requireView().findViewById<TextView>(DouR.id.tvConnectedTime).text = viewModel.durationText.value
        viewModel.serverIcon.observe(this,  ViewUpdateObserver(this, 1))
        // Throws if serverIcon holds no value yet.
        requireView().findViewById<AppCompatImageView>(DouR.id.ivNation).setImageResource(viewModel.serverIcon.value!!)
        viewModel.serverName.observe(this, ViewUpdateObserver(this, 2))
        requireView().findViewById<TextView>(DouR.id.tvNativeName).text = viewModel.serverName.value

        // Draws from the shared companion field, so the fragment matches the state it finds rather
        // than waiting for the next change.
        showState(MainActivity.state)
        if (context != null) {
            // A native ad cached in the companion is shown only if one exists; a null leaves the
            // container as it is.
            MainActivity.homeAd?.let { showNativeAd(it) }
        }
    }

    override fun initViews() {
        val v = requireView().findViewById<ConstraintLayout>(DouR.id.container)
        v.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0)
        // Lottie resolves this animation's image assets relative to this assets folder.
        requireView().findViewById<LottieAnimationView>(DouR.id.lottie_animation)?.setImageAssetsFolder("doudou_animation/images")
        // Codes 0, 1 and 2 reach requestPermission, and code 3 opens the server tab.
        requireView().findViewById<RelativeLayout>(DouR.id.layoutConnectedBtn).setOnClickListener(FragmentClickListener(this, 0))
        requireView().findViewById<AppCompatImageView>(DouR.id.iv_dou_disconnection_status).setOnClickListener(FragmentClickListener(this, 1))
        requireView().findViewById<AppCompatImageView>(DouR.id.iv_dou_connection_status).setOnClickListener(FragmentClickListener(this, 2))
        requireView().findViewById<LinearLayout>(DouR.id.layoutSelectedServer).setOnClickListener(FragmentClickListener(this, 3))
        // Uses the fragment's context; showConnectingView starts this animation on rotateView.
        rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
    }

    fun showState(state: State) {
        // Returns quietly when detached, since requireView below would throw.
        if (context == null) return
        when (state) {
            // Shows the disconnection control and disconnected icon, hides the timer and shows
            // ivNext.
            State.Stopped -> {
                val view = requireView()
                view.findViewById<AppCompatImageView>(DouR.id.iv_dou_connection_status).visibility = View.GONE
                view.findViewById<AppCompatImageView>(DouR.id.iv_dou_disconnection_status).visibility = View.VISIBLE
                view.findViewById<AppCompatImageView>(DouR.id.ivConnectionStatus).visibility = View.VISIBLE
                view.findViewById<AppCompatImageView>(DouR.id.ivConnectionStatus).setImageResource(R.drawable.ic_disconnected)
                view.findViewById<TextView>(DouR.id.tvConnectedTime).visibility = View.GONE
                view.findViewById<AppCompatImageView>(DouR.id.ivNext).visibility = View.VISIBLE
                // Cancelling halts the Lottie playback started by showConnectingView instead of
                // merely hiding it.
                view.findViewById<LottieAnimationView>(DouR.id.lottie_animation).cancelAnimation()
                view.findViewById<LottieAnimationView>(DouR.id.lottie_animation).visibility = View.INVISIBLE
                view.findViewById<AppCompatImageView>(DouR.id.ivConnectionBg).visibility = View.GONE
                view.findViewById<AppCompatImageView>(DouR.id.rotateView).visibility = View.GONE
                // Removes the rotateAnim started in showConnectingView; hiding the view alone
                // would not detach the animation.
                view.findViewById<AppCompatImageView>(DouR.id.rotateView).clearAnimation()
            }
            // Stopping reuses the connecting layout, so both transitions look the same.
            State.Stopping -> showConnectingView()
            // Mirrors the Stopped layout except for the connection control, the connected icon, a
            // visible timer and a hidden ivNext.
            State.Connected -> {
                Log.i(TAG, "showConnectedView:--- $this")
                val view = requireView()
                view.findViewById<AppCompatImageView>(DouR.id.iv_dou_connection_status).visibility = View.VISIBLE
                view.findViewById<AppCompatImageView>(DouR.id.iv_dou_disconnection_status).visibility = View.GONE
                view.findViewById<AppCompatImageView>(DouR.id.ivConnectionStatus).visibility = View.VISIBLE
                view.findViewById<AppCompatImageView>(DouR.id.ivConnectionStatus).setImageResource(R.drawable.ic_connected)
                view.findViewById<TextView>(DouR.id.tvConnectedTime).visibility = View.VISIBLE
                view.findViewById<AppCompatImageView>(DouR.id.ivNext).visibility = View.GONE
                view.findViewById<LottieAnimationView>(DouR.id.lottie_animation).cancelAnimation()
                view.findViewById<LottieAnimationView>(DouR.id.lottie_animation).visibility = View.INVISIBLE
                view.findViewById<AppCompatImageView>(DouR.id.ivConnectionBg).visibility = View.GONE
                view.findViewById<AppCompatImageView>(DouR.id.rotateView).visibility = View.GONE
                view.findViewById<AppCompatImageView>(DouR.id.rotateView).clearAnimation()
            }
            // Any other State value reaches the empty branch and leaves the views unchanged.
            State.Connecting -> showConnectingView()
            else -> {}
        }
    }

    /**
     * Has no context check of its own; showState guards it, and rotateAnim must already be loaded.
     */
    fun showConnectingView() {
        val view = requireView()
        view.findViewById<AppCompatImageView>(DouR.id.iv_dou_connection_status).visibility = View.GONE
        view.findViewById<AppCompatImageView>(DouR.id.iv_dou_disconnection_status).visibility = View.GONE
        view.findViewById<AppCompatImageView>(DouR.id.ivConnectionStatus).visibility = View.GONE
        // The timer stays visible while connecting or stopping.
        view.findViewById<TextView>(DouR.id.tvConnectedTime).visibility = View.VISIBLE
        view.findViewById<AppCompatImageView>(DouR.id.ivNext).visibility = View.GONE
        view.findViewById<LottieAnimationView>(DouR.id.lottie_animation).playAnimation()
        view.findViewById<LottieAnimationView>(DouR.id.lottie_animation).visibility = View.VISIBLE
        view.findViewById<AppCompatImageView>(DouR.id.ivConnectionBg).visibility = View.VISIBLE
        view.findViewById<AppCompatImageView>(DouR.id.rotateView).visibility = View.VISIBLE
        view.findViewById<AppCompatImageView>(DouR.id.rotateView).startAnimation(rotateAnim)
    }

    fun showNativeAd(nativeAd: NativeAd) {
        // Inflated without a parent, so the layout root's layout parameters take effect only once
        // it is added to the container.
        val adView = layoutInflater.inflate(R.layout.ad_native_home_layout, null) as NativeAdView
        // Each asset view is registered with the NativeAdView so the ad SDK can attribute clicks
        // and impressions to it.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        (adView.headlineView as TextView).text = nativeAd.headline
        // The layout must provide ad_media, or this throws.
        adView.mediaView!!.setMediaContent(nativeAd.mediaContent)
        // A missing body or call to action is made INVISIBLE and keeps its space, while a missing
        // icon becomes GONE and collapses.
        if (nativeAd.body == null) adView.bodyView.visibility = View.INVISIBLE else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) adView.callToActionView.visibility = View.INVISIBLE else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) adView.iconView.visibility = View.GONE else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }
        // Called after every asset view is registered and filled, so the ad is bound to a complete
        // view.
        adView.setNativeAd(nativeAd)
        val container = requireView().findViewById<FrameLayout>(DouR.id.ad_container)
        // Clearing first means repeated calls replace the ad instead of stacking them.
        container.removeAllViews()
        container?.addView(adView)
    }

    companion object { const val DEFAULT_FLAG = 0 }
}
