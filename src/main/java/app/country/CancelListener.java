package app.country;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.h5_2;

import java.util.Objects;

/**
 * Undoes the early selection CountryClickListener makes when the user backs out of the switch
 * dialog. The connection itself is left as it is.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {


    public final ServerListFragment owner;
    public final MainViewModel viewModel;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ServerListFragment this_run = this.owner;
        MainViewModel mainViewModel = this.viewModel;
        h5_2.e(this_run, "this$0");
        h5_2.e(mainViewModel, "$this_run");
        // The dialog only opens while connected, so this reads the name of the server still in
        // use.
        Object d = mainViewModel.serverName.getValue();
        h5_2.c(d);
        String serName = (String) d;
        ServerAdapter serviceAdapter = this_run.serverAdapter;

        ServerAdapter serverAdapter = serviceAdapter;
        Objects.requireNonNull(serverAdapter);
        h5_2.e(serName, "name");
        // Put the selection back on the server that is still in use
        if (!h5_2.b(serverAdapter.selectedName, serName)) {
            serverAdapter.selectedName = serName;
            serviceAdapter.notifyDataSetChanged();
        }


    }


    public CancelListener(ServerListFragment serviceListFragment, MainViewModel mainViewModel){
        this.owner = serviceListFragment;
        this.viewModel = mainViewModel;

    }

}
