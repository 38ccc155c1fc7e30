/*
 * Builds a server list with one fixed first row followed by the cached services, attaches it to
 * the layout's RecyclerView, and keeps the ticked row in step with the activity-wide view model's
 * server name. initData refills the adapter's list each time it runs and requests the HOME_BACK_I
 * ad. navigateHome switches to the home tab, then either requests permission or shows that ad.
 */
package app.country

import app.adcache.BackClickListener
import app.adcache.ProtectedCache
import app.ads.AdListener
import app.ads.AdManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.util.StatusBarUtil
import com.beanprotected.securestable.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seltazo.dou.douad.ADSpace
import com.seltazo.dou.ui.MainActivity
import com.seltazo.dou.R as DouR

class ServerListFragment : BaseFragment() {

    /**
     * Rows are clicked through CountryClickListener; NameObserver moves the tick to the current
     * server name.
     */
    @JvmField
    val serverAdapter = ServerAdapter(NameObserver(this, 0))
    lateinit var mainViewModel: MainViewModel
    lateinit var layoutManager: LinearLayoutManager

    override fun initData() {
        //数据赋值
        serverAdapter.servers.clear()
        // The first row is always present, even when the cache returns no services, and is the
        // only row built with true as its third argument.
        val superModel = SerUiBean("Super Fast Server", "", true)
        serverAdapter.servers.add(superModel)
        // Cached services are added after the fixed row in the order returned; two cached services
        // give three rows.
        for (bean in ProtectedCache.loadServices()) {
            val connectModel = SerUiBean(bean.name, bean.bean_p_con)
            serverAdapter.servers.add(connectModel)
        }
        // A full refresh is needed because the list was cleared and refilled directly, without
        // per-item notifications.
        serverAdapter.notifyDataSetChanged()
        AdManager.loadAd(mActivity, ADSpace.HOME_BACK_I)
        // The provider is scoped to the activity, so this fragment shares one MainViewModel with
        // other fragments of that activity.
        mainViewModel = ViewModelProvider(mActivity).get(MainViewModel::class.java)
        // Only an exact name match gets the tick. An unknown name leaves every entry unticked.
        mainViewModel.serverName.observe(this, serverAdapter.listener)
    }

    override fun initViews() {
        view!!.findViewById<RecyclerView>(DouR.id.rv).adapter = serverAdapter
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view?.findViewById<RecyclerView>(DouR.id.rv)?.setLayoutManager(layoutManager)
        view!!.findViewById<AppCompatImageView>(DouR.id.iv_back).setOnClickListener(
            BackClickListener(
                this
            )
        )
        // Top padding equal to the status bar height keeps the container's content below the
        // status bar.
        view!!.findViewById<LinearLayout>(DouR.id.container).setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0)
    }

    /**
     * 退回首页并刷新界面
     */
    fun navigateHome(isConnected: Boolean) {
            // The cast fails if the context is null or is not a MainActivity.
            var mainActivity = context as MainActivity
            MainActivity.tabIndex = 0
            mainActivity.findViewById<BottomNavigationView>(DouR.id.bottomNavigation).setSelectedItemId(R.id.main_home)
                // Not connected: ask for permission and show no ad; connected: show the
                // HOME_BACK_I ad requested in initData.
                if (!isConnected) {
                    mainActivity.requestPermission()
                } else {
                    AdManager.showAd(mainActivity, ADSpace.HOME_BACK_I, HomeBackAdListener())
                }
    }

    override fun getLayoutId() = R.layout.service_fragment

    /**
     * Overrides nothing, so every callback keeps AdListener's default behaviour.
     */
    class HomeBackAdListener : AdListener() {
    }

}
