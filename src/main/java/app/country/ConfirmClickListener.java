package app.country;

import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;

import com.beanprotected.securestable.R;
import com.google.android.gms.internal.ads.h5_2;

/**
 * Positive button of the switch dialog. It makes the tapped server current, sets its icon and then
 * goes back to the home screen.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {


    public final ServerListFragment owner;
    public final SerUiBean item;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ServerListFragment this_run = this.owner;
        SerUiBean it = this.item;
        h5_2.e(this_run, "this$0");
        h5_2.e(it, "$it");
        MainViewModel mainViewModel = this_run.mainViewModel;

        if (mainViewModel != null) {
            mainViewModel.serverName.setValue(it.name);
            MutableLiveData<Integer> tVar = mainViewModel.serverIcon;
            String str = it.name;
            // This is the same name-to-icon chain as CountryClickListener. Any name outside the
            // five listed gets the default icon.
            tVar.setValue(h5_2.b((Object) str, (Object) "Germany") ? Integer.valueOf(R.drawable.ic_n_circle_germany) : h5_2.b((Object) str, (Object) "United Kingdom") ? Integer.valueOf(R.drawable.ic_n_circleunited_kingdom) : h5_2.b((Object) str, (Object) "United States") ? Integer.valueOf(R.drawable.ic_n_circle_unitedstates) : h5_2.b((Object) str, (Object) "Japan") ? Integer.valueOf(R.drawable.ic_n_circle_japan) : h5_2.b((Object) str, (Object) "France") ? Integer.valueOf(R.drawable.ic_n_circle_france) : Integer.valueOf(R.drawable.ic_native_circle_default));
            this_run.navigateHome(false);
            // Dismiss is called only after the model is updated and navigation has started.
            dialogInterface.dismiss();
        } else {
            h5_2.n("mainViewModel");
            throw null;
        }
    }

    public ConfirmClickListener(ServerListFragment serviceListFragment, SerUiBean item){
        this.owner = serviceListFragment;
        this.item = item;
    }
}
