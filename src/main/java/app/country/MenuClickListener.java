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
import com.google.android.gms.internal.ads.h5_2;
import com.seltazo.dou.DouApp;
import com.seltazo.dou.WebViewActivity;

/**
 * One listener serves four settings rows. action 0 emails support, 1 opens the privacy page, 2
 * shares the store link, and any other value shows the app version.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final SettingFragment fragment;

    @Override
    public final void onClick(View v) {
        int action = this.action;
        SettingFragment fragment = this.fragment;
        switch(action) {
            case 0:
                h5_2.e(fragment, "this$0");
                // SENDTO with a mailto URI limits the handlers to email apps.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse(h5_2.l("mailto:", "support@contact.example")));
                fragment.startActivity(intent);
                return;
            case 1:
                h5_2.e(fragment, "this$0");
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://privacy.example/home");
                bundle.putString("title", fragment.getString(R.string.title_privacy_agreement));
                FragmentActivity activity = fragment.getActivity();
                // getActivity() is null once the fragment is detached, and the tap is then
                // ignored.
                if (activity != null) {
                    activity.startActivity(new Intent(activity, WebViewActivity.class).putExtras(bundle));
                }
                return;
            case 2:
                h5_2.e(fragment, "this$0");
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    PackageManager packageManager = DouApp.getApp().getPackageManager();
                    String packageName = DouApp.getApp().getPackageName();
                    // Flag 1 is PackageManager.GET_ACTIVITIES. Only packageName is read from the
                    // result.
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 1);
                    h5_2.d(packageInfo, "packageInfo");
                    // The shared link ends with this app's own package name.
                    String shareText ="https://play.google.com/store/apps/details?id=" + packageInfo.packageName;
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                    fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.share)));
                    return;
                } catch (Exception e) {
                    // The throw keeps this branch from falling through to the version case, since
                    // sneakyThrow never returns.
                    throw sneakyThrow(e);
                }
            default:
                h5_2.e(fragment, "this$0");
                try {
                    String versionLabel = fragment.getString(R.string.current_app_version);
                    PackageInfo packageInfo = DouApp.getApp().getPackageManager().getPackageInfo(DouApp.getApp().getPackageName(), 1);
                    h5_2.d(packageInfo, "packageInfo");
                    String msg = versionLabel + " " + packageInfo.versionName;
                    // Duration 0 is Toast.LENGTH_SHORT. The text is the version label, a space,
                    // then versionName.
                    Toast.makeText(fragment.getContext(), msg, 0).show();
                } catch (PackageManager.NameNotFoundException e) {
                    // onClick cannot declare NameNotFoundException, so it is rethrown unchecked.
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
        throw (T) thrown;
    }

}
