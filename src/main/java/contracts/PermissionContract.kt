/*
 * Launches the system VPN consent screen only when consent is missing and yields true once the
 * user accepts.
 */
package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract

/**
 * Asks for the VPN permission through VpnService.prepare; true when it is granted.
 */
class PermissionContract(val requestCode: Int) : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit?): Intent = VpnService.prepare(context) ?: Intent()

    /**
     * A null from prepare means consent is already held, so the launcher answers true without
     * starting any activity.
     */
    override fun getSynchronousResult(context: Context, input: Unit?): SynchronousResult<Boolean>? =
        if (VpnService.prepare(context) == null) SynchronousResult(true) else null

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
