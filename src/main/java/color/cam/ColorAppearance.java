/*
 * Converts between packed ARGB colors and appearance attributes: hue in degrees, chroma,
 * lightness, brightness, colorfulness and saturation. fromArgb takes linearized sRGB to XYZ, then
 * to cone responses scaled by the environment's discount, then through a nonlinear compression to
 * opponent components and the attributes, always under ViewingEnvironment.DEFAULT. fromJch fills
 * in the other attributes from lightness, chroma and hue. toArgb walks the same steps backwards
 * from hue, chroma and lightness under a caller-chosen environment.
 */
package color.cam;

import android.graphics.Color;

import graphics.ColorConversion;

public final class ColorAppearance {
    /**
     * Degrees; fromArgb keeps it in [0, 360), fromJch stores the caller's value unchanged.
     */
    public final float hue;

    /**
     * Stores everything as given with no range checks; mind that parameter order differs from
     * field order.
     */
    public ColorAppearance(float hue, float chroma, float lightness, float brightness, float colorfulness, float saturation) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.colorfulness = colorfulness;
        this.saturation = saturation;
    }

    public final float chroma;

    /**
     * Always uses the default environment; the alpha bits of the input play no part in any
     * attribute.
     */
    public static ColorAppearance fromArgb(int argb) {
        final ViewingEnvironment viewingConditions = ViewingEnvironment.DEFAULT;

        // linear sRGB to XYZ
        float red = ColorMath.linearize(Color.red(argb));
        float green = ColorMath.linearize(Color.green(argb));
        float blue = ColorMath.linearize(Color.blue(argb));
        float[][] srgbToXyz = ColorMath.SRGB_TO_XYZ;
        float x = srgbToXyz[0][0] * red + srgbToXyz[0][1] * green + srgbToXyz[0][2] * blue;
        float y = srgbToXyz[1][0] * red + srgbToXyz[1][1] * green + srgbToXyz[1][2] * blue;
        float z = red * srgbToXyz[2][0] + green * srgbToXyz[2][1] + blue * srgbToXyz[2][2];

        // XYZ to cone responses, discounted by the viewing conditions
        float[][] xyzToCam = ColorMath.XYZ_TO_CAM_RGB;
        float rC = xyzToCam[0][0] * x + xyzToCam[0][1] * y + xyzToCam[0][2] * z;
        float gC = xyzToCam[1][0] * x + xyzToCam[1][1] * y + xyzToCam[1][2] * z;
        float bC = x * xyzToCam[2][0] + y * xyzToCam[2][1] + z * xyzToCam[2][2];
        float[] rgbDiscount = viewingConditions.rgbDiscount;
        float rD = rgbDiscount[0] * rC;
        float gD = rgbDiscount[1] * gC;
        float bD = rgbDiscount[2] * bC;

        // post-adaptation compression
        float rF = (float) Math.pow(Math.abs(rD) * viewingConditions.luminanceAdaptation / 100.0, 0.42);
        float gF = (float) Math.pow(Math.abs(gD) * viewingConditions.luminanceAdaptation / 100.0, 0.42);
        float bF = (float) Math.pow(Math.abs(bD) * viewingConditions.luminanceAdaptation / 100.0, 0.42);
        // The powers above take absolute values because a fractional power of a negative number is
        // NaN; signum restores the sign, so each compressed response keeps its sign and stays
        // below 400 in magnitude.
        float rA = Math.signum(rD) * 400.0f * rF / (rF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gF / (gF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bF / (bF + 27.13f);

        // opponent components
        float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0f;
        float b = (float) (rA + gA - bA * 2.0) / 9.0f;
        float greenTerm = gA * 20.0f;
        float u = (21.0f * bA + (rA * 20.0f + greenTerm)) / 20.0f;
        float p2 = (rA * 40.0f + greenTerm + bA) / 20.0f;

        // hue
        float hue = (float) Math.atan2(b, a) * 180.0f / 3.1415927f;
        // atan2 gives degrees in [-180, 180], so a negative hue is lifted by 360: an angle of -90
        // becomes 270.
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hueRadians = 3.1415927f * hue / 180.0f;

        // lightness
        float lightness = (float) Math.pow(p2 * viewingConditions.backgroundInduction / viewingConditions.whiteResponse,
                viewingConditions.surroundFactor * viewingConditions.lightnessExponent) * 100.0f;
        // Lightness above is 100 × (p2 · backgroundInduction / whiteResponse) raised to
        // surroundFactor × lightnessExponent; brightness scales its square root.
        float brightness = 4.0f / viewingConditions.surroundFactor * (float) Math.sqrt(lightness / 100.0f)
                * (viewingConditions.whiteResponse + 4.0f) * viewingConditions.luminanceAdaptationRoot;

        // chroma
        float t = (float) (Math.cos((hue < 20.14 ? 360.0f + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25f * 3846.1538f * viewingConditions.chromaticInduction * viewingConditions.backgroundChromaticInduction
                * (float) Math.sqrt(b * b + a * a) / (u + 0.305f);
        // The hue term in t adds 360 to hues below 20.14, so 10 becomes 370; cosine repeats every
        // 360 degrees, so toArgb skips that shift and gets the same value.
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.backgroundRatio), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);

        //colorfulness
        float colorfulness = viewingConditions.luminanceAdaptationRoot * chroma;
        // Uses alpha rather than chroma, leaving out the square root of lightness that chroma
        // carries.
        float saturation = 50.0f * (float) Math.sqrt(alpha * viewingConditions.surroundFactor / (viewingConditions.whiteResponse + 4.0f));

        // uniform a* and b*
        float mstar = (float) Math.log(colorfulness * 0.0228f + 1.0f) * 43.85965f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);

        return new ColorAppearance(hue, chroma, lightness, brightness, colorfulness, saturation);
    }


    /**
     * Builds the attributes from lightness, chroma and hue directly, without any ARGB color; hue
     * is neither checked nor wrapped.
     */
    public static ColorAppearance fromJch(float lightness, float chroma, float hue) {
        final ViewingEnvironment viewingConditions = ViewingEnvironment.DEFAULT;
        float surroundFactor = viewingConditions.surroundFactor;
        double lightnessRatio = lightness / 100.0;
        float brightness = 4.0f / surroundFactor * (float) Math.sqrt(lightnessRatio)
                * (viewingConditions.whiteResponse + 4.0f) * viewingConditions.luminanceAdaptationRoot;

        //colorfulness
        float colorfulness = viewingConditions.luminanceAdaptationRoot * chroma;
        // chroma over the square root of lightnessRatio is the same alpha fromArgb uses, so
        // saturation agrees with it.
        float saturation = 50.0f * (float) Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * viewingConditions.surroundFactor / (viewingConditions.whiteResponse + 4.0f));

        float mstar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965f;
        double hueRadians = 3.1415927f * hue / 180.0f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);

        return new ColorAppearance(hue, chroma, lightness, brightness, colorfulness, saturation);
    }

    public final float colorfulness;
    public final float lightness;
    public final float brightness;
    public final float saturation;



    /**
     * Uses only hue, chroma and lightness; brightness, colorfulness and saturation are ignored,
     * and the environment may differ from DEFAULT.
     */
    public final int toArgb(ViewingEnvironment viewingConditions) {
        final float alpha =
                (chroma == 0.0 || lightness == 0.0) ? 0.0f :
                chroma / (float) Math.sqrt(lightness / 100.0);

        // Inverts alpha = base × t^0.9, with base the same factor fromArgb uses; 1.1111… is 1/0.9.
        // An alpha of 0 gives t = 0.
        final float t = (float) Math.pow(
                alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.backgroundRatio), 0.73),
                1.1111111111111112);
        final double hueRadians = hue * 3.1415927f / 180.0f;
        final float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25f;
        // Inverts the lightness power; dividing out backgroundInduction below reproduces
        // fromArgb's p2.
        final float ac = viewingConditions.whiteResponse * (float) Math.pow(lightness / 100.0,
                1.0 / viewingConditions.surroundFactor / viewingConditions.lightnessExponent);
        final float p1 = eHue * 3846.1538f * viewingConditions.chromaticInduction * viewingConditions.backgroundChromaticInduction;
        final float p2 = ac / viewingConditions.backgroundInduction;
        final float hueSin = (float) Math.sin(hueRadians);
        final float hueCos = (float) Math.cos(hueRadians);
        // gamma is the length of the opponent vector (a, b) that gives t at this hue; t = 0 makes
        // it 0, a gray.
        final float gamma = (0.305f + p2) * 23.0f * t / (t * 108.0f * hueSin + (11.0f * t * hueCos + p1 * 23.0f));
        final float a = hueCos * gamma;
        final float b = gamma * hueSin;

        // adapted cone responses
        final float p2Scaled = p2 * 460.0f;
        final float rA = (288.0f * b + (451.0f * a + p2Scaled)) / 1403.0f;
        final float gA = (p2Scaled - 891.0f * a - 261.0f * b) / 1403.0f;
        final float bA = (p2Scaled - a * 220.0f - b * 6300.0f) / 1403.0f;

        // undo the post-adaptation compression
        final float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        // 27.13·|rA|/(400−|rA|) undoes rA = 400·rF/(rF+27.13), and 2.3809… is 1/0.42; above 400
        // the base clamps to 0, zeroing that channel.
        final float rC = 100.0f / viewingConditions.luminanceAdaptation * Math.signum(rA) * (float) Math.pow(rCBase, 2.380952380952381);
        final float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        final float gC = 100.0f / viewingConditions.luminanceAdaptation * Math.signum(gA) * (float) Math.pow(gCBase, 2.380952380952381);
        final float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        final float bC = 100.0f / viewingConditions.luminanceAdaptation * Math.signum(bA) * (float) Math.pow(bCBase, 2.380952380952381);

        // remove the discount and convert back to XYZ
        final float[] rgbDiscount = viewingConditions.rgbDiscount;
        final float rF = rC / rgbDiscount[0];
        final float gF = gC / rgbDiscount[1];
        final float bF = bC / rgbDiscount[2];
        final float[][] camToXyz = ColorMath.CAM_RGB_TO_XYZ;
        final float x = camToXyz[0][0] * rF + camToXyz[0][1] * gF + camToXyz[0][2] * bF;
        final float y = camToXyz[1][0] * rF + camToXyz[1][1] * gF + camToXyz[1][2] * bF;
        final float z = rF * camToXyz[2][0] + gF * camToXyz[2][1] + bF * camToXyz[2][2];
        return ColorConversion.xyzToColor(x, y, z);
    }

}
