/*
 * A three-field SafeParcelable value: an int code, an int version and a string. writeToParcel
 * writes them as field ids 1, 2 and 3, and CREATOR reads them back by those same ids. The two
 * sides must keep the same ids for a round trip to work.
 */
package ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableVersionedId extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableVersionedId> CREATOR = new Parcelable.Creator<ParcelableVersionedId>() {
        @Override
        public ParcelableVersionedId createFromParcel(Parcel parcel) {
            // validateObjectHeader returns the parcel position where this object ends, which
            // bounds the loop below.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // A field missing from the parcel keeps its default, 0 or null.
            int code = 0, version = 0;
            String value = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                // Fields are matched by id, not by position, so a writer may emit them in any
                // order.
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: code = SafeParcelReader.readInt(parcel, header); break;
                    case 2: version = SafeParcelReader.readInt(parcel, header); break;
                    case 3: value = SafeParcelReader.createString(parcel, header); break;
                    // Unknown field ids are skipped, so a parcel from a writer that has extra
                    // fields still reads cleanly.
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // ensureAtEnd checks that reading stopped exactly at the object's end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ParcelableVersionedId(code, version, value);
        }

        @Override
        public ParcelableVersionedId[] newArray(int size) {
            return new ParcelableVersionedId[size];
        }
    };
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
        // beginObjectHeader returns the start position, and finishObjectHeader fills in the
        // object's total size once every field is written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.code);
        SafeParcelWriter.writeInt(parcel, 2, this.version);
        // Passing false means a null value writes nothing for field 3. For example, (5, 2, null)
        // writes only fields 1 and 2 and reads back as (5, 2, null).
        SafeParcelWriter.writeString(parcel, 3, this.value, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
