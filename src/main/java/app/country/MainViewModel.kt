/*
 * Holds the main screen's server choice and connection timer state for the UI. choiceFastSerBean
 * picks a server from ProtectedCache, pinging in parallel when there are more than three, and
 * passes the pick to switchProfile. switchProfile writes the server's address and credentials into
 * the stored shadowsocks Profile and sets choiceFinished, and isChoiceSerFinish suspends until
 * that flag is true. loadLastChoice runs at construction and restores the saved server name and
 * icons from preferences, while connected ticks a once-per-second counter into the duration
 * LiveData for as long as isConnected stays true.
 */
package app.country

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adcache.ProtectedCache
import app.postlog.PostLogManager
import app.prefs.AppPrefs
import app.profile.ProfileStore
import app.server.circleIconOf
import app.server.iconOf
import app.server.pingDelay
import com.beanprotected.securestable.R
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.seltazo.dou.bean.SerBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

class MainViewModel : ViewModel() {
    val TAG = "MainViewModel"
    val defaultTime = "00:00:00"
    /**
     * Both timeText and durationText receive the same formatted string on each tick of connected.
     */
    var timeText = MutableLiveData(defaultTime)
    @JvmField
    val serverName = MutableLiveData("Super Fast Server")
    val durationText = MutableLiveData("00:00:00")
    @JvmField
    var serverIcon = MutableLiveData(R.drawable.ic_native_circle_default)
    var isConnected = false
    var connectedSeconds = 0L
    var selectedServerName = "Super Fast Server"
    var selectedServerIcon = R.drawable.ic_n_default
    /**
     * Starts true; within this class it is written only by switchProfile, and isChoiceSerFinish
     * waits on it.
     */
    var choiceFinished = true

    init {
        loadLastChoice()
    }

    fun choiceFastSerBean() {
        val list = ProtectedCache.serBeans
        // An empty cache triggers filterCityServices before the size is checked again inside the
        // coroutine.
        if (list.size == 0) {
            ProtectedCache.filterCityServices()
        }
        viewModelScope.launch(Dispatchers.IO) {
            // With three or fewer servers the pick is random and no ping is done; with none, the
            // pick comes from loadServices instead.
            if (list.size == 0) {
                switchProfile(ProtectedCache.loadServices().random())
            } else if (list.size <= 3) {
                switchProfile(list.random())
            } else {
                // Ping every server in parallel, wait at most 3 seconds, then pick one of the three fastest
                val st = System.currentTimeMillis()
                // The ping jobs add to it from several IO threads while it is polled and sorted.
                val pingList = CopyOnWriteArrayList<SerBean>()
                val jlist = mutableListOf<Job>()
                for (i in list.indices) {
                    // Each job writes the measured delay onto the shared bean itself and then
                    // appends it, so pingList holds only servers whose ping finished.
                    val job = viewModelScope.launch(Dispatchers.IO) {
                        val testBean = list[i]
                        val serIp = list[i].bean_p_ip
                        val delayTime = pingDelay(serIp)
                        testBean.delay = delayTime
                        pingList.add(testBean)
                    }
                    jlist.add(job)
                }
                withContext(Dispatchers.Default) {
                    // Polls every 200 ms until every server has reported or 3000 ms have passed,
                    // then cancels the unfinished jobs; for example, 10 servers with 7 done at 3 s
                    // leaves 7 candidates.
                    while (true) {
                        if (pingList.size >= list.size) {
                            break
                        }
                        if (System.currentTimeMillis() - st < 3000) {
                            // 等待完成
                            delay(200)
                        } else {
                            break
                        }
                    }
                    jlist.forEach {
                        it.cancel()
                    }
                }

                // Candidates are sorted by ascending delay and one of the first three is taken at
                // random; if no ping finished in time, the pick comes from the whole list.
                if (pingList.size > 0) {
                    if (pingList.size > 1) {
                        pingList.sortWith { o1, o2 ->
                            compareValues(o1.delay, o2.delay)
                        }
                    }
                    switchProfile(pingList.take(3).random())
                } else {
                    switchProfile(list.random())
                }
            }
        }
    }

    fun loadLastChoice() {
        // A missing or empty saved name falls back to the default server name.
        var name = AppPrefs.getInstance().prefs.getString("LastChoiceServiceName", "")
        if (TextUtils.isEmpty(name)) {
            name = "Super Fast Server"
        }
        selectedServerName = name
        // The plain icon is kept in selectedServerIcon, while the LiveData gets the circle variant
        // for the same name.
        selectedServerIcon = iconOf(name)
        serverName.value = selectedServerName
        serverIcon.value = circleIconOf(selectedServerName)
    }

    fun switchProfile(serBean: SerBean) {
        PostLogManager.serBean = serBean
        // When the stored id has no profile, a new one is created and its id is saved under
        // profileId so that later calls reuse it.
        var profile = ProfileManager.getProfile(ProfileStore.currentProfileId())
        if (profile == null) {
            profile = Profile()
            ProfileManager.createProfile(profile)
            ProfileStore.store.putLong("profileId", profile.id)
        }
        profile.let {
            Log.i(TAG, "switchProfile: $serBean  --$it  --${ProfileStore.currentProfileId()}")
            it.host = serBean.bean_p_ip
            it.remotePort = serBean.bean_p_port
            it.password = serBean.bean_p_pwd
            it.name = "${serBean.bean_p_con}-${serBean.bean_p_ci}"
            it.method = serBean.bean_p_method
            ProfileManager.updateProfile(it)
            // Set only after updateProfile, so isChoiceSerFinish resumes once the profile already
            // holds the new server.
            choiceFinished = true
        }
    }

    fun connected() {
        // Runs on viewModelScope's main dispatcher, so LiveData values are set directly; the loop
        // stops within a second of isConnected turning false, and connectedSeconds is not reset
        // here.
        viewModelScope.launch {
            while (isConnected) {
                connectedSeconds++
                val hours = "%02d".format(connectedSeconds / 3600)
                val minutes = "%02d".format(connectedSeconds % 3600 / 60)
                val secs = "%02d".format(connectedSeconds % 60)
                val text = "$hours:$minutes:$secs"
                durationText.value = text
                timeText.value = text
                delay(1000)
            }
        }
    }

    suspend fun isChoiceSerFinish() {
        // Suspends, rechecking every 100 ms, until switchProfile has set choiceFinished.
        while (!choiceFinished) {
            delay(100L)
        }
    }
}
