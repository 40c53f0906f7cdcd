package ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import helpers.TabStyler;
import parcelable.AbstractParcelable;

public final class ParcelableVersionedId extends AbstractParcelable {
    /**
     * The field ids and types written below must match what this creator reads.
     */
    public static final Parcelable.Creator<ParcelableVersionedId> CREATOR = new ParcelCreator(3);
    public final int code;
    public final int version;
    public final String value;

    public ParcelableVersionedId(int code, int version, String value) {
        this.code = code;
        this.version = version;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must be passed to finishObjectHeader so the object's length
        // can be filled in.
        int headerStart = TabStyler.beginObjectHeader(parcel, 20293);
        // Fields 1 and 2 are 4-byte ints.
        TabStyler.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        TabStyler.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.version);
        TabStyler.writeString(parcel, 3, this.value);
        TabStyler.finishObjectHeader(parcel, headerStart);
    }
}
