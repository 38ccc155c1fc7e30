/*
 * Handles a tap on a server row, highlighting the tapped server at once through the adapter's
 * selectedName. If the service state is Connected and the server differs from the one in the view
 * model, a confirmation dialog decides: ConfirmClickListener commits the switch and CancelListener
 * restores the old highlight. When not connected, the choice is written straight to the view model
 * and the app returns home.
 */
package app.country;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.server.ServersKt;
import com.beanprotected.securestable.R;
import com.github.shadowsocks.bg.BaseService;
import com.seltazo.dou.ui.MainActivity;

import java.util.Objects;

public final class CountryClickListener implements View.OnClickListener {
    public final ServerAdapter adapter;
    public final ServerAdapter.ServerViewHolder holder;

    @Override
    public final void onClick(View v) {
        // The holder's current adapter position picks the server, not the position it had when it
        // was bound.
        SerUiBean server = adapter.servers.get(holder.getAdapterPosition());
        adapter.selectedName = server.name;
        ServerListFragment fragment = adapter.listener.owner;
        MainViewModel mainViewModel = fragment.getMainViewModel();
        if (MainActivity.state == BaseService.State.Connected) {
            // While connected, switching servers needs the user's confirmation first
            if (!Objects.equals(mainViewModel.serverName.getValue(), server.name)) {
                AlertDialog dialog = new AlertDialog.Builder(fragment.getContext())
                        .setOnCancelListener(new CancelListener(fragment, mainViewModel))
                        .setMessage(R.string.disconnected_tips)
                        .setPositiveButton(R.string.common_sure,new ConfirmClickListener(fragment,server))
                        .create();
                dialog.show();
                // The button only exists after show(), so the colour has to be set afterwards.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(fragment.getResources().getColor(R.color.black_ff301b60));
            }
        } else {
            mainViewModel.serverName.setValue(server.name);
            // Only the five names circleIconOf lists get their own icon, and any other name gets
            // the default.
            mainViewModel.serverIcon.setValue(ServersKt.circleIconOf(server.name));
            fragment.navigateHome(false);

        }
        // Runs in every branch so each row redraws against the new selectedName.
        this.adapter.notifyDataSetChanged();
    }


    public CountryClickListener(ServerAdapter serverAdapter, ServerAdapter.ServerViewHolder serverViewHolder) {
        this.adapter = serverAdapter;
        this.holder = serverViewHolder;
    }


}
