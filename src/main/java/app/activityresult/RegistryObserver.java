/*
 * Ties one registry key to a lifecycle. On ON_START it stores the callback and contract in the
 * registry's callback map and delivers any result held for the key; on ON_STOP it drops that map
 * entry; on ON_DESTROY it unregisters the key. It reads and changes the registry's callbacks,
 * pendingResults and savedState directly.
 */
package app.activityresult;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.os.BundleCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RegistryObserver implements LifecycleEventObserver {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public RegistryObserver(ActivityResultRegistry registry, String key, ActivityResultCallback callback, ActivityResultContract contract) {
        super();
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        Map callbacks = this.registry.callbacks;
        String invokedKey = this.key;

        if (Lifecycle.Event.ON_START == event) {
            Bundle savedState = this.registry.savedState;
            LinkedHashMap pendingResults = this.registry.pendingResults;
            ActivityResultCallback resultCallback = this.callback;
            ActivityResultContract resultContract = this.contract;
            CallbackContract callbackContract = new CallbackContract(resultContract, resultCallback);
            // The callback is registered before any held result is delivered, so the entry already
            // exists when the callback runs.
            callbacks.put(invokedKey, callbackContract);
            // Deliver a result that arrived while no callback was registered
            if (pendingResults.containsKey(invokedKey)) {
                Object pendingResult = pendingResults.get(invokedKey);
                // Removed before the callback runs, so a pending result is delivered at most once.
                pendingResults.remove(invokedKey);
                resultCallback.onActivityResult(pendingResult);
            }

            // A saved entry holds the raw code and Intent, so it goes through
            // contract.parseResult, while a pending result is passed on as it stands; the entry is
            // removed first so it is delivered only once.
            ActivityResult savedResult = BundleCompat.getParcelable(savedState, invokedKey, ActivityResult.class);
            if (savedResult != null) {
                savedState.remove(invokedKey);
                int resultCode = savedResult.resultCode;
                resultCallback.onActivityResult(resultContract.parseResult(resultCode, savedResult.data));
            }

        } else {
            if (Lifecycle.Event.ON_STOP == event) {
                callbacks.remove(invokedKey);
            } else {
                if (Lifecycle.Event.ON_DESTROY == event) {
                    this.registry.unregister(invokedKey);
                }
            }

        }
    }
}
