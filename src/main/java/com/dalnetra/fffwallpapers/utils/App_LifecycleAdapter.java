package com.dalnetra.fffwallpapers.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards only non-onAny ON_START events to App.onMoveToForeground.
 */
public class App_LifecycleAdapter implements GeneratedAdapter {

    public final App app;

    public App_LifecycleAdapter(App app) {
        this.app = app;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny)
            return;
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Call onMoveToForeground only once per event dispatch.
                // Bit 0 of the stored value marks a call already made. A stored 0 becomes 1 and
                // the call runs; a stored 1 returns without calling.
                if (!logger.approveCall("onMoveToForeground", 1)) {
                    return;
                }
            }
            app.onMoveToForeground();
        }
    }
}
