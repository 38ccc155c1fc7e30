/*
 * Click handler built for either an activity or the server-list fragment; the private constructor
 * means only one of them is set. With an activity, it finishes that activity. With the fragment,
 * MainActivity.state decides the route.
 */
package app.adcache

import android.app.Activity
import android.view.View
import app.country.ServerListFragment
import com.beanprotected.securestable.R
import com.github.shadowsocks.bg.BaseService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seltazo.dou.ui.MainActivity

/**
 * The back arrow: an activity closes; the server list goes back to Home, through the home-back
 * interstitial while connected.
 */
class BackClickListener private constructor(val activity: Activity?, val fragment: ServerListFragment?) : View.OnClickListener {
    constructor(activity: Activity) : this(activity, null)

    constructor(fragment: ServerListFragment) : this(null, fragment)

    override fun onClick(v: View) {
        activity?.finish()
        val list = fragment ?: return
        // When not connected, setting selectedItemId makes the bottom navigation call its item
        // listener, and that listener shows Home.
        if (MainActivity.state == BaseService.State.Connected) list.navigateHome(true)
        else list.requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.main_home
    }
}
