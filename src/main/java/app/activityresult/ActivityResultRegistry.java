/*
 * Holds per-key result state in three stores; unregister clears one key from all of them, so no
 * callback, pending result or saved entry outlives it.
 */
package app.activityresult;

import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The state RegistryObserver works on: the registered callbacks, results saved across a restart
 * and results that arrived while no callback was registered, all by key.
 */
public class ActivityResultRegistry {
    public final Map<String, CallbackContract> callbacks = new HashMap<>();
    public final Bundle savedState = new Bundle();
    /**
     * Insertion-ordered, so pending results keep their arrival order.
     */
    public final LinkedHashMap<String, Object> pendingResults = new LinkedHashMap<>();

    public void unregister(String key) {
        callbacks.remove(key);
        pendingResults.remove(key);
        savedState.remove(key);
    }
}
