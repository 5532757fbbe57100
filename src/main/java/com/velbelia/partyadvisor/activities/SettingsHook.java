/*
 * Gives other code a point to call when the settings screen closes; it cannot be instantiated.
 */
package com.velbelia.partyadvisor.activities;

/**
 * Called when the settings screen closes.
 */
public final class SettingsHook {
    private SettingsHook() {
    }

    public static void onSettingsClosed() {
        // Nothing else waits for the settings screen to close: every change there is saved as it
        // is made.
    }
}
