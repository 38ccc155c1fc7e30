// Stand-in for the tunnel core's Acl (not served by any registry): where an ACL file lives
// (<name>.acl under the no-backup dir; without a context, Core.deviceStorage's).
package acl

import android.content.Context
import core.Core
import java.io.File

object Acl {
    fun getFile(name: String, context: Context = Core.deviceStorage): File = File(context.noBackupFilesDir, "$name.acl")
}
