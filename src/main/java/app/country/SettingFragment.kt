/*
 * Binds the four settings rows to MenuClickListener with indexes 0 to 3, so one listener class
 * tells the rows apart by that number.
 */
package app.country

import androidx.appcompat.widget.LinearLayoutCompat
import app.base.BaseFragment
import com.beanprotected.securestable.R
import com.seltazo.dou.R as DouR

class SettingFragment : BaseFragment() {
    /**
     * Nothing to load; all the work happens in initViews.
     */
    override fun initData() {
    }

    override fun getLayoutId() = R.layout.setting_fragment

    /**
     * view!! throws if this runs before the fragment's view exists.
     */
    override fun initViews() {
        view!!.findViewById<LinearLayoutCompat>(DouR.id.layout_contact_us)
            .setOnClickListener(MenuClickListener(this, 0))
        view!!.findViewById<LinearLayoutCompat>(DouR.id.layout_privacy)
            .setOnClickListener(MenuClickListener(this, 1))
        view!!.findViewById<LinearLayoutCompat>(DouR.id.layout_share)
            .setOnClickListener(MenuClickListener(this, 2))
        view!!.findViewById<LinearLayoutCompat>(DouR.id.layout_update)
            .setOnClickListener(MenuClickListener(this, 3))
    }
}
