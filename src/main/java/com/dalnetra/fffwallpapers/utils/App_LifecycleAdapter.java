package com.dalnetra.fffwallpapers.utils;

import androidx.lifecycle.e_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.q_2;

/**
 * Forwards only non-onAny ON_START events to App.onMoveToForeground.
 */
public class App_LifecycleAdapter implements e_2 {

    public final App app;

    public App_LifecycleAdapter(App app) {
        this.app = app;
    }

    @Override
    public final void a(h_2.b_2 event, boolean onAny, q_2 logger) {
        boolean hasLogger = logger != null;
        if (onAny)
            return;
        if (event == h_2.b_2.ON_START) {
            if (hasLogger) {
                // Call onMoveToForeground only once per event dispatch.
                Integer previous = (Integer) logger.a.get("onMoveToForeground");
                int calls = previous != null ? previous : 0;
                // Bit 0 of the stored value marks a call already made. A stored 0 becomes 1 and
                // the call runs; a stored 1 returns without calling.
                boolean alreadyCalled = (calls & 1) != 0;
                logger.a.put("onMoveToForeground", calls | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            app.onMoveToForeground();
        }
    }
}
