/*
 * Each handled code sends one one-way transaction, with a fixed answer code, to the binder read
 * from the request; unhandled codes return false, and codes above LAST_CALL_TRANSACTION go to
 * Binder's default handling.
 */
package assetpacks;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Stand-in for the store app's asset-module service (a host, not rebuilt): a Binder that reads each
 * request as AssetModuleServiceProxy writes it and answers through the request's callback, handing
 * back the request's own bundles with the package name added.
 */
public final class StoreAssetModuleService extends Binder {
    private static final String SERVICE = "com.google.android.play.core.assetpacks.protocol.IAssetModuleService";
    private static final String CALLBACK = "com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback";

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(SERVICE);
        String packageName = data.readString();
        ArrayList<Bundle> modules = code == 14 ? data.createTypedArrayList(Bundle.CREATOR) : null;
        Bundle first = code == 14 ? null : readBundle(data, packageName);
        Bundle second = code == 5 || code == 10 ? null : readBundle(data, packageName);
        IBinder callback = data.readStrongBinder();
        Parcel answer = Parcel.obtain();
        answer.writeInterfaceToken(CALLBACK);
        int answerCode;
        switch (code) {
            case 5:
                answerCode = 5;
                ArrayList<Bundle> verified = new ArrayList<>();
                verified.add(first);
                answer.writeTypedList(verified);
                break;
            case 10:
                answerCode = 3;
                answer.writeInt(first.getInt("session_id"));
                ParcelHelper.writeBundle(answer, first);
                break;
            case 6:
            case 7:
            case 9:
            case 11:
                // Sizes, removal, info and session states each answer with both bundles.
                answerCode = code == 6 ? 11 : code == 7 ? 8 : code == 9 ? 10 : 12;
                ParcelHelper.writeBundle(answer, first);
                ParcelHelper.writeBundle(answer, second);
                break;
            case 14:
                answerCode = 7;
                second.putParcelableArrayList("module_names", modules);
                ParcelHelper.writeBundle(answer, second);
                break;
            default:
                answer.recycle();
                return false;
        }
        try {
            callback.transact(answerCode, answer, null, IBinder.FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
        return true;
    }

    private static Bundle readBundle(Parcel data, String packageName) {
        Bundle bundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
        Bundle answer = bundle == null ? new Bundle() : new Bundle(bundle);
        answer.putString("package_name", packageName);
        return answer;
    }
}
