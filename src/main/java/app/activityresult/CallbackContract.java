package app.activityresult;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Holds a result callback together with the contract that parses its result.
 */
public final class CallbackContract {
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    /**
     * The contract comes first, then the callback, which is the reverse of the field order.
     */
    public CallbackContract(ActivityResultContract contract, ActivityResultCallback callback) {
        super();
        this.callback = callback;
        this.contract = contract;
    }


}
