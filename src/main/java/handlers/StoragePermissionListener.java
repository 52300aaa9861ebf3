/*
 * Handles the outcome of a single Dexter permission request for the details activity. A grant only
 * shows a short toast. A denial opens a dialog whose positive button leads to the app's system
 * settings page and whose negative button just closes it. When the library asks for a rationale,
 * the request goes on without showing the user any explanation.
 */
package handlers;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.dalnetra.fffwallpapers.activities.DetailsActivity;

import toast.ToastHelper;

public final class StoragePermissionListener implements PermissionListener {
    public final DetailsActivity activity;

    public StoragePermissionListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        ToastHelper.makeText(activity, "Storage permissions is granted!", 2).show();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new OpenSettingsClickListener(activity));
        builder.setNegativeButton("Cancel", new CancelClickListener());
        builder.create().show();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Continuing the token lets the library go on with the permission request rather than
        // stopping at the rationale step.
        permissionToken.continuePermissionRequest();
    }
}
