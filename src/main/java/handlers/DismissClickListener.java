/*
 * View click handler that cancels the about dialog held by the given first-screen activity.
 */
package handlers;

import android.view.View;

import com.dalnetra.fffwallpapers.activities.FirstActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final FirstActivity activity;

    public DismissClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.aboutDialog.cancel();
    }
}
