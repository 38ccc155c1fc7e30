/*
 * Keeps the server list's highlighted row in step with the view model's server name, rebinding the
 * list only when the observed name differs from the current selection; a null name throws.
 */
package app.country;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class NameObserver implements Observer<String> {


    public final ServerListFragment owner;

    @Override
    public void onChanged(String name) {
        Objects.requireNonNull(name);
        ServerAdapter serverAdapter = owner.serverAdapter;
        if (!Objects.equals(serverAdapter.selectedName, name)) {
            serverAdapter.selectedName = name;
            serverAdapter.notifyDataSetChanged();
        }

    }

    public NameObserver(ServerListFragment serviceListFragment, int option){
        this.owner = serviceListFragment;
    }
}
