/*
 * Builds a long-duration toast from a custom success-style layout, with the message set, the
 * triangle image hidden and a check icon on a success background.
 */
package app.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnetra.fffwallpapers.R;

public final class FancyToast extends Toast {
    protected FancyToast() {
        super(null);
    }

    public static Toast makeToast(final Context context, String text) {
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        // The layout is inflated with a null parent, so no container applies layout parameters to
        // its root.
        View view = LayoutInflater.from(context).inflate(R.layout.fancytoast_layout, null, false);
        TextView textView = view.findViewById(R.id.toast_text);
        LinearLayout linearLayout = view.findViewById(R.id.toast_type);
        ImageView icon = view.findViewById(R.id.toast_icon);
        // This image is looked up only so it can be hidden.
        ImageView triangle = view.findViewById(R.id.imageView4);
        textView.setText(text);
        triangle.setVisibility(View.GONE);
        linearLayout.setBackgroundResource(R.drawable.success_shape);
        icon.setImageResource(R.drawable.ic_check_black_24dp);

        toast.setView(view);
        return toast;
    }

}
