/*
 * Handles taps on the settings menu, with the action code fixed at construction choosing the
 * behaviour. Code 0 opens a mail composer and 1 opens an in-app web page. Code 2 shares a store
 * link for this app through a chooser, and any other code shows the installed version in a toast.
 * The share and version branches look up this app's own package info and rethrow any failure
 * without wrapping it.
 */
package app.country;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.beanprotected.securestable.R;
import com.seltazo.dou.DouApp;
import com.seltazo.dou.WebViewActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final SettingFragment fragment;

    @Override
    public final void onClick(View v) {
        switch(action) {
            case 0:
                // ACTION_SENDTO with a mailto URI limits the handlers to mail apps.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:support@contact.example"));
                fragment.startActivity(intent);
                return;
            case 1:
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://privacy.example/home");
                bundle.putString("title", fragment.getString(R.string.title_privacy_agreement));
                FragmentActivity activity = fragment.getActivity();
                // A fragment detached from its activity returns null here, and the tap is then
                // ignored.
                if (activity != null) {
                    activity.startActivity(new Intent(activity, WebViewActivity.class).putExtras(bundle));
                }
                return;
            case 2:
                // This catch covers every Exception in the branch, not only a failed package
                // lookup.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    PackageManager packageManager = DouApp.getApp().getPackageManager();
                    String packageName = DouApp.getApp().getPackageName();
                    // Only packageName is read from the result.
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    String shareText ="https://play.google.com/store/apps/details?id=" + packageInfo.packageName;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.share)));
                    return;
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            default:
                // Unlike case 2, only NameNotFoundException is caught here, and no return is
                // needed because this is the last branch.
                try {
                    String versionLabel = fragment.getString(R.string.current_app_version);
                    PackageInfo packageInfo = DouApp.getApp().getPackageManager().getPackageInfo(DouApp.getApp().getPackageName(), PackageManager.GET_ACTIVITIES);
                    String msg = versionLabel + " " + packageInfo.versionName;
                    // The text is the version label, a space, then versionName.
                    Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
                } catch (PackageManager.NameNotFoundException e) {
                    throw sneakyThrow(e);
                }

        }
    }

    public MenuClickListener(SettingFragment fragment, int option){
        this.action = option;
        this.fragment = fragment;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, and T is inferred as RuntimeException at each call,
        // so the original checked exception escapes while the compiler sees no checked throw. The
        // RuntimeException return type lets callers write throw sneakyThrow(e) so the branch
        // visibly ends.
        throw (T) thrown;
    }

}
