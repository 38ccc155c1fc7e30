package app.country;

import android.app.AlertDialog;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.beanprotected.securestable.R;
import com.github.shadowsocks.bg.BaseService;
import com.google.android.gms.internal.ads.h5_2;
import com.seltazo.dou.ui.MainActivity;

/**
 * Handles a tap on one server row. It records the tapped name as the selection, then either asks
 * to confirm the switch or applies it at once.
 */
public final class CountryClickListener implements View.OnClickListener {
    public final ServerAdapter adapter;
    public final ServerAdapter.ServerViewHolder holder;

    @Override
    public final void onClick(View v) {
        ServerAdapter adapter = this.adapter;
        ServerAdapter.ServerViewHolder holder = this.holder;
        h5_2.e(adapter, "this$0");
        h5_2.e(holder, "this$1");
        SerUiBean it = adapter.servers.get(holder.getAdapterPosition());
        String newName = it.name;
        h5_2.e(newName, "<set-?>");
        // The selection changes before any confirmation. Cancelling the dialog sets it back to the
        // server in use (see CancelListener).
        adapter.selectedName = newName;
        ServerListFragment this_run = adapter.listener.owner;
        h5_2.e(this_run, "this$0");
        h5_2.e(it, "it");
        MainViewModel mainViewModel = this_run.mainViewModel;

        if (mainViewModel != null) {
            if (MainActivity.state == BaseService.State.Connected) {
                // While connected, switching servers needs the user's confirmation first
                if (!h5_2.b(mainViewModel.serverName.getValue(), it.name)) {
                    final SerUiBean finalIt = it;
                    android.app.AlertDialog dialog = new AlertDialog.Builder(this_run.getContext())
                            .setOnCancelListener(new CancelListener(this_run, mainViewModel))
                            .setMessage(R.string.disconnected_tips)
                            .setPositiveButton(R.string.common_sure,new ConfirmClickListener(this_run,finalIt))
                            .create();
                    dialog.show();
                    // -1 is DialogInterface.BUTTON_POSITIVE. The button only exists after show(),
                    // so the colour has to be set afterwards.
                    dialog.getButton(-1).setTextColor(this_run.getResources().getColor(R.color.black_ff301b60));
                }
            } else {
                // When not connected, the switch applies straight away with no dialog.
                mainViewModel.serverName.setValue(it.name);
                MutableLiveData<Integer> tVar = mainViewModel.serverIcon;
                String str = it.name;
                // Only the five names listed get their own icon, and any other name gets the
                // default. ConfirmClickListener repeats this chain, so keep both matching.
                tVar.setValue(h5_2.b((Object) str, (Object) "Germany") ? Integer.valueOf(R.drawable.ic_n_circle_germany) : h5_2.b((Object) str, (Object) "United Kingdom") ? Integer.valueOf(R.drawable.ic_n_circleunited_kingdom) : h5_2.b((Object) str, (Object) "United States") ? Integer.valueOf(R.drawable.ic_n_circle_unitedstates) : h5_2.b((Object) str, (Object) "Japan") ? Integer.valueOf(R.drawable.ic_n_circle_japan) : h5_2.b((Object) str, (Object) "France") ? Integer.valueOf(R.drawable.ic_n_circle_france) : Integer.valueOf(R.drawable.ic_native_circle_default));
                this_run.navigateHome(false);

            }
        } else { h5_2.n("mainViewModel"); throw null; }
        this.adapter.notifyDataSetChanged();
    }


    public CountryClickListener(ServerAdapter serverAdapter, ServerAdapter.ServerViewHolder serverViewHolder) {
        this.adapter = serverAdapter;
        this.holder = serverViewHolder;
    }


}
