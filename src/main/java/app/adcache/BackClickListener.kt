package app.adcache

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.beanprotected.securestable.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The back arrow: an activity closes; a fragment of the main screen goes back to the Home tab.
 */
class BackClickListener private constructor(val activity: Activity?, val fragment: Fragment?) : View.OnClickListener {
    constructor(activity: Activity) : this(activity, null)

    constructor(fragment: Fragment) : this(null, fragment)

    override fun onClick(v: View) {
        activity?.finish()
        fragment?.activity?.findViewById<BottomNavigationView>(R.id.bottomNavigation)?.selectedItemId = R.id.main_home
    }
}
