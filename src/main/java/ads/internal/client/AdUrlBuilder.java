/*
 * Holds a base url and a type tag, and can append query parameters to that url. One constructor
 * takes the url from a mute-this-ad reason's id, with type 0. The other stores an int type and
 * fills the url only for type 2.
 */
package ads.internal.client;

import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.z40;

import java.util.Map;
import java.util.Set;

public final class AdUrlBuilder  {
    public final int type;
    public String url;
    public static AdUrlBuilder instance;

    /**
     * If getReasonId throws RemoteException, the error is logged and url stays null.
     */
    public AdUrlBuilder(MuteThisAdReasonInterface impressionReason) {
        this.type = 0;
        String reasonId = null;
        try {
            reasonId = impressionReason.getReasonId();
        } catch (RemoteException e) {
            Log.e("Ads", "", e);
        }
        this.url = reasonId;
    }

    /**
     * Each map entry is cast to String for its key and value, so a non-String entry throws
     * ClassCastException. For example, url "x" with {a=1} gives "x?a=1".
     */
    public String buildUrl(Map queryParams) {
        Uri.Builder builder = Uri.parse(this.url).buildUpon();
        for (Map.Entry entry : (Set<Map.Entry>) queryParams.entrySet()) {
            builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public String toString() {
        // Only type 0 prints the url; every other type falls back to the default Object string.
        switch (this.type) {
            case 0:
                return this.url;
            default:
                return super.toString();
        }
    }

    public AdUrlBuilder(int month) {
        this.type = month;
        // Case 2 falls through into the default break, so every other month leaves url null.
        switch(month){
            case 2:
                this.url = (String) z40.d.s();
            default:
                break;
        }
    }


}
