/*
 * Puts the server list's highlight back when the switch-server dialog is dismissed without
 * confirming. It copies the view model's current server name into the adapter's selectedName,
 * which the row tap had already changed.
 */
package app.country;

import android.content.DialogInterface;

import java.util.Objects;

public final class CancelListener implements DialogInterface.OnCancelListener {


    public final ServerListFragment owner;
    public final MainViewModel viewModel;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Throws NullPointerException if no server name has been set yet.
        String serName = viewModel.serverName.getValue();
        Objects.requireNonNull(serName);
        ServerAdapter serverAdapter = owner.serverAdapter;
        // Put the selection back on the server that is still in use
        if (!Objects.equals(serverAdapter.selectedName, serName)) {
            serverAdapter.selectedName = serName;
            serverAdapter.notifyDataSetChanged();
        }


    }


    public CancelListener(ServerListFragment serviceListFragment, MainViewModel mainViewModel){
        this.owner = serviceListFragment;
        this.viewModel = mainViewModel;

    }

}
