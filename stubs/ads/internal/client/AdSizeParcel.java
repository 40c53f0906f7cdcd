/*
 * Stand-in for Google Mobile Ads SDK internals (not served here), only as far as the unused
 * ads.internal.client files of the app name them.
 */
package ads.internal.client;

public class AdSizeParcel implements android.os.Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
    }
}
