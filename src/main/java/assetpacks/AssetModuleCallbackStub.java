/*
 * Receives binder transactions addressed to the callback descriptor and turns each into a call on
 * the AssetModuleCallback methods, which concrete subclasses implement. BinderStub checks the
 * interface token first, then hands the transaction code and parcel here. The switch reads
 * arguments in exactly the order the sender wrote them and returns true once the call has been
 * dispatched.
 */
package assetpacks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AssetModuleCallbackStub extends BinderStub implements AssetModuleCallback {
    public AssetModuleCallbackStub() {
        // Must equal the descriptor the sender writes into each parcel, because BinderStub rejects
        // calls whose interface token differs.
        super("com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data) throws RemoteException {
        // Codes 1 and 9, and any other code not listed, are not handled and return false.
        switch (code) {
            case 2:
                onGetSessionState(data.readInt(), ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 3:
                int sessionId = data.readInt();
                // The trailing Bundle is read and dropped, so only the session id reaches the
                // callback.
                ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onCancelDownload(sessionId);
                return true;
            case 4:
                int readInt2 = data.readInt();
                ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onRemoveModule(readInt2);
                return true;
            case 5:
                onVerifyModule(data.createTypedArrayList(Bundle.CREATOR));
                return true;
            case 6:
                Bundle moduleState = ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onNotifyModuleState(moduleState);
                return true;
            case 7:
                onRequestDownloadStates(ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 8:
                Bundle removeRequest = ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onRequestRemoveModule(removeRequest);
                return true;
            case 10:
                Bundle downloadInfo = ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onRequestDownloadInfo(downloadInfo);
                return true;
            case 11:
                // Both Bundles are passed on in the order they are read: the first to outBundle,
                // then the second to inBundle.
                onRequestDownloadSizes(ParcelHelper.readParcelable(data, Bundle.CREATOR), ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 12:
                onRequestSessionStates(ParcelHelper.readParcelable(data, Bundle.CREATOR), ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 13:
                onNotifyChunkTransferred(ParcelHelper.readParcelable(data, Bundle.CREATOR), ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 14:
                // Both Bundles are consumed but ignored, so the failure is signalled without any
                // details.
                ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onNotifySessionFailed();
                return true;
            case 15:
                ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onNotifyModuleCompleted();
                return true;
            default:
                return false;
        }
    }
}
