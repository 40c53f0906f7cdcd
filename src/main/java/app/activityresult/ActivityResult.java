/*
 * Carries an activity's result code and optional Intent through a Parcel. writeToParcel lays out
 * the code, a 0/1 presence flag, then the Intent only when present, and CREATOR reads the fields
 * back in that same order, so the two must change together.
 */
package app.activityresult;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result code and optional data returned by an activity.
 */
public final class ActivityResult implements Parcelable {

    public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
        @Override
        public ActivityResult createFromParcel(Parcel in) {
            int resultCode = in.readInt();
            // Java evaluates arguments left to right, so the flag is read before the Intent; a
            // flag of 0 means nothing more was written for this object.
            return new ActivityResult(in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in), resultCode);
        }

        @Override
        public ActivityResult[] newArray(int size) {
            return new ActivityResult[size];
        }
    };
    public final int resultCode;
    public final Intent data;

    /**
     * Instantiates an ActivityResult instance.
     *
     * @param data       data returned by the activity, may be null
     * @param resultCode result code
     */
    public ActivityResult(Intent data, int resultCode) {
        super();
        this.resultCode = resultCode;
        this.data = data;
    }

    public final int describeContents() {
        return 0;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ActivityResult{resultCode=");
        int code = this.resultCode;
        String codeName;
        // -1 and 0 are the platform RESULT_OK and RESULT_CANCELED values; any other code prints as
        // a number, e.g. 5 gives "ActivityResult{resultCode=5, data=null}".
        switch (code) {
            case -1:
                codeName = "RESULT_OK";
                break;
            case 0:
                codeName = "RESULT_CANCELED";
                break;
            default:
                codeName = String.valueOf(code);
        }

        return builder.append(codeName).append(", data=").append(this.data).append('}').toString();
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        Intent resultData = this.data;
        dest.writeInt(resultData == null ? 0 : 1);
        if (resultData != null) {
            resultData.writeToParcel(dest, flags);
        }

    }

}
