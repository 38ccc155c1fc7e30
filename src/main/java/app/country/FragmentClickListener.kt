/*
 * Sends a tap to the hosting MainActivity, chosen by the code given at construction: 0, 1 and 2
 * all call requestPermission. Any other code, only while isStable returns true, switches the
 * bottom navigation to the server item and stores 1 in tabIndex. The fragment must be attached to
 * a MainActivity, because every branch casts its context.
 */
package app.country

import android.view.View
import com.beanprotected.securestable.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seltazo.dou.R as DouR
import com.seltazo.dou.ui.MainActivity

// Cases 0-2 are the connection controls, any other value opens the server tab
class FragmentClickListener(val fragment: HomeFragment, val state: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (state) {
            0 -> { (fragment.context as MainActivity).requestPermission() }
            1 -> { (fragment.context as MainActivity).requestPermission() }
            2 -> (fragment.context as MainActivity).requestPermission()
            else -> {
                val activity = fragment.context as MainActivity
                if (activity.isStable()) {
                    // Setting selectedItemId runs the navigation's own selection handling, as a
                    // tap on that item would.
                    activity.findViewById<BottomNavigationView>(DouR.id.bottomNavigation).selectedItemId = R.id.main_server_select
                    MainActivity.tabIndex = 1
                }
            }
        }
    }
}
