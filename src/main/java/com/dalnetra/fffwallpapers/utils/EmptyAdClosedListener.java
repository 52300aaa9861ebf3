/*
 * Supplies an App.AdClosedListener whose onAdClosed does nothing.
 */
package com.dalnetra.fffwallpapers.utils;

public final class EmptyAdClosedListener implements App.AdClosedListener {
	@Override
	public final void onAdClosed() {
	}
}
