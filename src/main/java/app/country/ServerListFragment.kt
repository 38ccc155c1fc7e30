package app.country

import app.adcache.BackClickListener
import app.adcache.ProtectedCache
import ads.AdCallback
import app.ads.AdManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.beanprotected.securestable.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seltazo.dou.douad.ADSpace
import com.seltazo.dou.ui.MainActivity
import util.getStatusBarHeight
import com.seltazo.dou.R as DouR

/**
 * Lists the "Super Fast Server" entry and then the cached services. Choosing an entry publishes
 * its name and returns to the home tab.
 */
class ServerListFragment : BaseFragment() {

    /**
     * Posts the name of every checked entry. If several are checked, the observer ends on the last
     * one posted.
     */
    val serverAdapter = ServerAdapter {
        for (i in serverAdapter.serList.indices) {
            val server = serverAdapter.serList[i]
            if (server.isChecked) {
                mainViewModel.serverName.postValue(server.serName)
            }
        }
        // A connected session goes to the home-back ad. A disconnected one asks for permission
        // instead.
        if (VpnService.isConnected()) {
            navigateHome(true)
        } else {
            navigateHome(false)
        }
    }
    lateinit var mainViewModel: MainViewModel
    lateinit var layoutManager: LinearLayoutManager

    override fun loadData() {
        //数据赋值
        serverAdapter.serList.clear()
        // Always added first, ahead of every cached service.
        val superModel = SerUiBean("Super Fast Server", "", true)
        serverAdapter.serList.add(superModel)
        for (bean in ProtectedCache.loadServices()) {
            val connectModel = SerUiBean(bean.name, bean.bean_p_con)
            serverAdapter.serList.add(connectModel)
        }
        serverAdapter.notifyDataSetChanged()
        // The ViewModel is scoped to mActivity, so other fragments of that activity share
        // serverName.
        mainViewModel = ViewModelProvider(mActivity).get(MainViewModel::class.java)
        mainViewModel.serverName.observe(this) { name ->
            for (server in serverAdapter.serList) {
                // Only an exact name match stays checked. An unknown name leaves every entry
                // unchecked.
                server.isChecked = server.serName == name
            }
            serverAdapter.notifyDataSetChanged()
        }
    }

    override fun setupViews() {
        // Uses view!!, so this must run only after the fragment's view exists.
        view!!.findViewById<RecyclerView>(DouR.id.rv).adapter = serverAdapter
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view?.findViewById<RecyclerView>(DouR.id.rv)?.setLayoutManager(layoutManager)
        view!!.findViewById<AppCompatImageView>(DouR.id.iv_back).setOnClickListener(
            BackClickListener(
                this
            )
        )
        view!!.findViewById<LinearLayout>(DouR.id.container).setPadding(0, getStatusBarHeight(), 0, 0)
    }

    /**
     * 退回首页并刷新界面
     */
    fun navigateHome(isConnected: Boolean) {
            // The hosting context must be MainActivity, or the cast throws.
            var mainActivity = context as MainActivity
            MainActivity.tabIndex = 0
            mainActivity.findViewById<BottomNavigationView>(DouR.id.bottomNavigation).setSelectedItemId(R.id.main_home)
                if (!isConnected) {
                    mainActivity.requestPermission()
                } else {
                    AdManager.showAd(mainActivity, ADSpace.HOME_BACK_I, HomeBackAdListener())
                }
    }

    override val layoutId: Int
        get() = R.layout.service_fragment

    class HomeBackAdListener : AdCallback() {
    }

}
