package app.overlay;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.dalnetra.fffwallpapers.R;

import colormix.ColorMixing;

import themeattr.ThemeAttrs;

import themecolor.ThemeColors;

public final class ElevationOverlay {

    public final boolean enabled;
    // Overlay color layered over the background according to the elevation.
    public final int overlayColor;
    // Accent color added on top of the overlay. If this is 0, no accent overlay is applied.
    public final int accentColor;
    // Surface color; only backgrounds of this color (ignoring alpha) get the overlay.
    public final int surfaceColor;

    public final float density;

    @ColorInt
    public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
        // Only a background that equals the surface color once its alpha is ignored gets tinted.
        // Any other color comes back unchanged.
        if (enabled && isSurfaceColor(backgroundColor, surfaceColor)) {
            float overlayAlphaFraction = getOverlayAlphaFraction(elevation);
            int backgroundAlpha = Color.alpha(backgroundColor);

            // Layering works on an opaque copy so the overlay mixes with the full color. The
            // original alpha is put back at the end.
            int compositeColor = ThemeColors.layer(ColorMixing.setAlpha(backgroundColor, 255), overlayColor, overlayAlphaFraction);

            // Add the accent overlay when there is any elevation and an accent color
            if (overlayAlphaFraction > 0.0f && accentColor != Color.TRANSPARENT) {
                int translucentAccentColor =
                        ColorMixing.setAlpha(accentColor, ALPHA_PERCENT);
                compositeColor = ColorMixing.composite(translucentAccentColor, compositeColor);
            }

            // Restore the background's original alpha
            return ColorMixing.setAlpha(compositeColor, backgroundAlpha);
        }
        return backgroundColor;
    }

    private float getOverlayAlphaFraction(float elevation) {
        // A non-positive elevation or density gives a fraction of zero, which also skips the
        // accent step.
        if (density <= 0 || elevation <= 0) {
            return 0f;
        }
        // Example: elevation 8 px at density 2 is 4 dp, and 4.5 * ln(5) + 2 ≈ 9.24, so the
        // fraction is about 0.092. The result is capped at 1.
        float dp = elevation / density;
        float alphaFraction = ALPHA_FACTOR * (float) Math.log1p(dp) + ALPHA_OFFSET;
        return Math.min(alphaFraction / 100f, 1f);
    }

    // Alpha of the accent overlay: 2% of full alpha
    public static final int ALPHA_PERCENT = (int) Math.round(255 * 2 / 100.0);

    private static final float ALPHA_OFFSET = 2f;
    private static final float ALPHA_FACTOR = 4.5f;

    /**
     * The surface color is compared as given, so a translucent surface color never matches.
     */
    private static boolean isSurfaceColor(@ColorInt int backgroundColor, @ColorInt int surfaceColor) {
        return ColorMixing.setAlpha(backgroundColor, 255) == surfaceColor;
    }

    /**
     * Any theme attribute that is not set leaves the overlay disabled or the color at 0.
     */
    public ElevationOverlay(@NonNull Context context) {
        this(
                ThemeAttrs.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
                ThemeColors.resolveColor(context, R.attr.elevationOverlayColor, 0),
                ThemeColors.resolveColor(context, R.attr.elevationOverlayAccentColor, 0),
                ThemeColors.resolveColor(context, R.attr.colorSurface, 0),
                context.getResources().getDisplayMetrics().density);
    }

    private ElevationOverlay(
            boolean enabled,
            @ColorInt int overlayColor,
            @ColorInt int accentColor,
            @ColorInt int surfaceColor,
            float density) {
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }


}
