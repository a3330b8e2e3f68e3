package assetpacks;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable goes as a presence flag (0 or 1) followed by its fields; a callback goes as its binder.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Any nonzero flag counts as present, not only 1.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
    }

    public static void writeCallback(Parcel parcel, IInterface callback) {
        // A null callback writes a null binder, which reads back as null.
        parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
    }
}
