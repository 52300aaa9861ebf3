// Stand-in for the MultiDex parts that App inlines (their names in the library are private): whether
// the VM loads secondary dex files itself, and install, which hands on to androidx.multidex.MultiDex.
package dex;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DexInstaller {
    /** ART (VM version 2.1 and later) loads secondary dex files itself. */
    public static final boolean vmSupportsMultidex = isMultidexCapable(System.getProperty("java.vm.version"));

    private static boolean isMultidexCapable(String vmVersion) {
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(vmVersion == null ? "" : vmVersion);
        if (!matcher.matches()) {
            return false;
        }
        int major = Integer.parseInt(matcher.group(1));
        int minor = Integer.parseInt(matcher.group(2));
        return major > 2 || (major == 2 && minor >= 1);
    }

    public static void install(Context context, File sourceApk, File dataDir) {
        // sourceApk and dataDir are ignored here; MultiDex.install(context) reads both from the
        // context's application info.
        MultiDex.install(context);
    }
}
