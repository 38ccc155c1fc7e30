/*
 * Commits a server switch when the confirm button is pressed: the item's name and matching icon go
 * into the shared view model, then the fragment navigates home.
 */
package app.country;

import android.content.DialogInterface;

import app.server.ServersKt;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {


    public final ServerListFragment owner;
    public final SerUiBean item;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainViewModel mainViewModel = owner.getMainViewModel();
        mainViewModel.serverName.setValue(item.name);
        // Any name outside the five that circleIconOf lists gets the default icon.
        mainViewModel.serverIcon.setValue(ServersKt.circleIconOf(item.name));
        owner.navigateHome(false);
        // dismiss() closes the dialog without a cancel, so CancelListener's revert does not run
        // after a confirmed switch.
        dialogInterface.dismiss();
    }

    public ConfirmClickListener(ServerListFragment serviceListFragment, SerUiBean item){
        this.owner = serviceListFragment;
        this.item = item;
    }
}
