/*
 * Shares three observable values between screens through a ViewModel: an amount string, a fragment
 * id and an ArrayList of positions. The fields are raw MutableLiveData, so observers receive
 * Object and must cast.
 */
package app.payments;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class FormViewModel extends ViewModel {
    private final MutableLiveData mAmount = new MutableLiveData();
    private final MutableLiveData mFragmentId = new MutableLiveData();
    private final MutableLiveData mPositions = new MutableLiveData();
    public LiveData getAmount() {
        return mAmount;
    }
    public LiveData getFragmentId() {
        return mFragmentId;
    }
    public LiveData getPositions() {
        return mPositions;
    }
    /**
     * LiveData's setValue must be called on the main thread, and each setter here uses it.
     */
    public void setAmount(String item) {
        mAmount.setValue(item);
    }
    public void setFragmentId(Integer id) {
        mFragmentId.setValue(id);
    }
    public void setPositions(ArrayList item) {
        mPositions.setValue(item);
    }
}
