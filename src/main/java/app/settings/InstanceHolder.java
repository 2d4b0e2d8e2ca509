/*
 * Holds one shared Options object, built once when the class loads, and hands it to every caller.
 */
package app.settings;

import common.Defaults;

public final class InstanceHolder {
    /**
     * Each of the five arguments comes from its own Defaults.defaultValue() call.
     */
    private static final Options instance = new DefaultOptions(
            Defaults.defaultValue(),
            Defaults.defaultValue(),
            Defaults.defaultValue(),
            Defaults.defaultValue(),
            Defaults.defaultValue()
    );

    public static final Options getInstance() {
        return instance;
    }
}
