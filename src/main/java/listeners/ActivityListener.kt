package listeners

import android.view.MenuItem
import android.widget.TextView
import androidx.lifecycle.Observer
import com.beanprotected.securestable.R
import com.google.android.material.navigation.NavigationBarView
import com.seltazo.dou.base.BaseActivity
import com.seltazo.dou.ui.MainActivity

/**
 * MainActivity: shows the tab picked in the bottom navigation. ResultActivity: shows the timer text.
 */
class ActivityListener(val activity: BaseActivity) : NavigationBarView.OnItemSelectedListener, Observer<String> {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The cast throws ClassCastException if the navigation listener is used for an activity
        // that is not MainActivity.
        val main = activity as MainActivity
        when (item.itemId) {
            R.id.main_home -> {
                main.showFragment(main.homeFragment)
                MainActivity.tabIndex = 0
            }
            R.id.main_server_select -> {
                main.showFragment(main.serviceFragment)
                MainActivity.tabIndex = 1
            }
            R.id.main_setting -> {
                main.showFragment(main.settingFragment)
                MainActivity.tabIndex = 2
            }
            else -> return false
        }
        // Returning true makes the navigation view mark the item as selected; the false from the
        // else branch leaves the selection as it was.
        return true
    }

    override fun onChanged(text: String?) {
        // ?. skips layouts without tvConnectedTime, and a null text clears the view.
        activity.findViewById<TextView>(R.id.tvConnectedTime)?.text = text
    }
}
