/*
 * Bundles an IntentSender, an optional fill-in Intent and two flag ints so they can travel in a
 * Parcel. writeToParcel writes the four fields in declaration order and CREATOR reads them back in
 * that order, so the two must stay aligned.
 */
package app.activityresult;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parameters for launching an {@link IntentSender}: the sender, an optional fill-in intent,
 * and the flag mask and flag values.
 */
public final class IntentSenderRequest implements Parcelable {

    public static final Creator<IntentSenderRequest> CREATOR = new Creator<IntentSenderRequest>() {
        @Override
        public IntentSenderRequest createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, matching the write order of sender, fill-in
            // intent, mask, then values; each Parcelable is loaded with its own class's loader.
            return new IntentSenderRequest(in.readParcelable(IntentSender.class.getClassLoader()),
                    in.readParcelable(Intent.class.getClassLoader()), in.readInt(), in.readInt());
        }

        @Override
        public IntentSenderRequest[] newArray(int size) {
            return new IntentSenderRequest[size];
        }
    };
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        super();
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    public final int describeContents() {
        return 0;
    }

    public final  void writeToParcel( Parcel dest, int flags) {
        // A null sender or fill-in intent is written as a null Parcelable and comes back as null.
        dest.writeParcelable(this.intentSender, flags);
        dest.writeParcelable(this.fillInIntent, flags);
        dest.writeInt(this.flagsMask);
        dest.writeInt(this.flagsValues);
    }
}
