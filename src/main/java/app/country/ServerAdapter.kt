/*
 * Shows the public servers list as rows with a circle flag and a name, and marks the row whose
 * name equals selectedName. Callers change servers or selectedName directly and must notify the
 * adapter themselves. Each row's tap goes to a CountryClickListener that holds this adapter and
 * the row's holder.
 */
package app.country

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.server.circleIconOf
import com.beanprotected.securestable.R

class ServerAdapter(
    @JvmField
    val listener: NameObserver) : RecyclerView.Adapter<ServerAdapter.ServerViewHolder>() {

    @JvmField
    val servers = mutableListOf<SerUiBean>()

    // Falls back to the automatic server when no choice has been stored yet
    @JvmField
    var selectedName = AppPrefs.getInstance().prefs.getString("LastChoiceServiceName", "").let {
        // TextUtils.isEmpty also treats a null return as empty, so both null and empty yield the
        // automatic entry's name.
        if(TextUtils.isEmpty(it)) "Super Fast Server" else it
    }

    inner class ServerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flagIcon: ImageView = itemView.findViewById(R.id.ivNative)
        val nameText: TextView = itemView.findViewById(R.id.tv_name)
        val selectedIcon: ImageView = itemView.findViewById(R.id.ivSelected)

        init {
            // Set once per holder in init rather than per bind, so one listener serves every item
            // the holder is later bound to.
            itemView.findViewById<View>(R.id.item_layout).setOnClickListener(CountryClickListener(this@ServerAdapter, this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_selected_service, parent, false)
        return ServerViewHolder(view)
    }

    override fun onBindViewHolder(holder: ServerViewHolder, position: Int) {
        val item = servers[position]
        // The icon is found by nativeName, while the label and the selection check use name.
        holder.flagIcon.setImageResource(circleIconOf(item.nativeName))
        holder.nameText.text = item.name
        // Both branches set visibility because recycled holders keep the previous row's state; the
        // match is exact string equality.
        if (selectedName == item.name) {
            holder.selectedIcon.visibility = View.VISIBLE
        } else {
            holder.selectedIcon.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = servers.size
}
