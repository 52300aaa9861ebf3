/*
 * Dialog button handler that closes the dialog and opens the system settings page for the hosting
 * activity's own package, where the user can grant permissions.
 */
package handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalnetra.fffwallpapers.activities.DetailsActivity;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final DetailsActivity activity;

    public OpenSettingsClickListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Open this app's page in the system settings
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Request code 101 is handed back to the activity's result callback when the settings
        // screen returns.
        activity.startActivityForResult(intent, 101);
    }
}
