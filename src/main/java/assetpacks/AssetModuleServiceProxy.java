/*
 * Client side of the asset module service: each method packs its arguments into a parcel and sends
 * it to the remote binder under a transaction code that the service must map to the same request.
 * Arguments are always written in the same shape: the String, then the list or Bundles, then the
 * callback. The remote side must read them back in that order.
 */
package assetpacks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class AssetModuleServiceProxy extends BinderProxy implements AssetModuleService {
    /**
     * Package-private, so callers get an instance through AssetModuleServiceStub.asInterface when
     * the binder is not local.
     */
    AssetModuleServiceProxy(IBinder remote) {
        super(remote, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
    }

    @Override
    public final void requestSessionStates(String packageName, Bundle bundle, Bundle bundle2, AssetModuleCallback callback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(packageName);
        ParcelHelper.writeBundle(obtainParcel, bundle);
        ParcelHelper.writeBundle(obtainParcel, bundle2);
        ParcelHelper.writeCallback(obtainParcel, callback);
        // Sent as code 11, while the callback side uses 12 for its session-state reply, so the
        // request and callback numbering schemes are independent.
        transact(11, obtainParcel);
    }

    @Override
    public final void requestDownloadSizes(String packageName, Bundle bundle, Bundle bundle2, AssetModuleCallback callback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(packageName);
        ParcelHelper.writeBundle(obtainParcel, bundle);
        ParcelHelper.writeBundle(obtainParcel, bundle2);
        ParcelHelper.writeCallback(obtainParcel, callback);
        // Sent as code 6; the codes follow the service's numbering, not the order of the methods
        // in this class.
        transact(6, obtainParcel);
    }

    @Override
    public final void requestVerifyModule(String packageName, Bundle bundle, AssetModuleCallback callback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(packageName);
        ParcelHelper.writeBundle(obtainParcel, bundle);
        ParcelHelper.writeCallback(obtainParcel, callback);
        transact(5, obtainParcel);
    }

    @Override
    public final void requestRemoveModule(String packageName, Bundle bundle, Bundle bundle2, AssetModuleCallback callback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(packageName);
        ParcelHelper.writeBundle(obtainParcel, bundle);
        ParcelHelper.writeBundle(obtainParcel, bundle2);
        ParcelHelper.writeCallback(obtainParcel, callback);
        transact(7, obtainParcel);
    }

    @Override
    public final void requestDownloadStates(String packageName, List<Bundle> list, Bundle bundle, AssetModuleCallback callback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(packageName);
        // The list is written as a typed list, so the receiving side must read it back as a typed
        // list of Bundles.
        obtainParcel.writeTypedList(list);
        ParcelHelper.writeBundle(obtainParcel, bundle);
        ParcelHelper.writeCallback(obtainParcel, callback);
        transact(14, obtainParcel);
    }

    @Override
    public final void requestDownloadInfo(String packageName, Bundle bundle, Bundle bundle2, AssetModuleCallback callback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(packageName);
        ParcelHelper.writeBundle(obtainParcel, bundle);
        ParcelHelper.writeBundle(obtainParcel, bundle2);
        ParcelHelper.writeCallback(obtainParcel, callback);
        transact(9, obtainParcel);
    }

    @Override
    public final void cancelDownload(String packageName, Bundle bundle, AssetModuleCallback callback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(packageName);
        ParcelHelper.writeBundle(obtainParcel, bundle);
        ParcelHelper.writeCallback(obtainParcel, callback);
        // cancelDownload and requestDownloadInfo use the neighbouring codes 10 and 9, so swapping
        // them would route a cancel to the info handler.
        transact(10, obtainParcel);
    }
}
