package app.country;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.ads.h5_2;

import java.util.Objects;

/**
 * Keeps the adapter's selectedName in step with each emitted server name. It writes the name only
 * when it differs from the current selection.
 */
public final class NameObserver implements Observer {


    public final ServerListFragment owner;

    @Override
    public void onChanged(Object obj) {
        ServerListFragment this_run = this.owner;
        String name = (String) obj;
        h5_2.e(this_run, "this$0");
        ServerAdapter serverAdapter = this_run.serverAdapter;
        h5_2.d(name, "it");
        Objects.requireNonNull(serverAdapter);
        h5_2.e(name, "name");
        if (!h5_2.b(serverAdapter.selectedName, name)) {
            serverAdapter.selectedName = name;
            serverAdapter.notifyDataSetChanged();
        }

    }

    public NameObserver(ServerListFragment serviceListFragment, int option){
        this.owner = serviceListFragment;
    }
}
