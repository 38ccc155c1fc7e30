package callbacks

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.country.ActionVServiceCoroutine
import com.seltazo.dou.ui.MainActivity
import kotlinx.coroutines.launch

/** Starts the connect or disconnect flow once the VPN permission is granted. */
class PermissionResultCallback(val activity: MainActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean?) {
        if (granted == true) activity.lifecycleScope.launch { ActionVServiceCoroutine(activity).run() }
    }
}
