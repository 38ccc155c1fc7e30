// Stand-in for the tunnel core's ConfigureIntent (not served by any registry): the activity the tunnel's notification opens.
package core

import android.app.Activity
import kotlin.reflect.KClass

class ConfigureIntent(val activity: KClass<out Activity>)
