package assetpacks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives callback transactions and turns them into interface calls; code 9 and unknown codes
 * return false.
 */
public abstract class AssetModuleCallbackStub extends BinderStub implements AssetModuleCallback {
    public AssetModuleCallbackStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data) throws RemoteException {
        // Every parcel field is read even when unused, keeping reads in the order the sender wrote
        // them.
        switch (code) {
            case 2:
                onGetSessionState(data.readInt(), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 3:
                // The trailing bundle must still be consumed though only the int is passed on.
                int readInt = data.readInt();
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onCancelDownload(readInt);
                return true;
            case 4:
                int readInt2 = data.readInt();
                Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onRemoveModule(readInt2);
                return true;
            case 5:
                // Code 5 carries a typed list of bundles rather than single bundles.
                onVerifyModule(data.createTypedArrayList(Bundle.CREATOR));
                return true;
            case 6:
                Bundle bundle3 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                // Only the first bundle is forwarded; the second is read and dropped.
                Bundle bundle4 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onNotifyModuleState(bundle3);
                return true;
            case 7:
                onRequestDownloadStates((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 8:
                Bundle bundle5 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                Bundle bundle6 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onRequestRemoveModule(bundle5);
                return true;
            case 10:
                Bundle bundle7 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                Bundle bundle8 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onRequestDownloadInfo(bundle7);
                return true;
            case 11:
                onRequestDownloadSizes((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 12:
                onRequestSessionStates((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            case 13:
                onNotifyChunkTransferred((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
                return true;
            // Both bundles are consumed but the callback receives no arguments.
            case 14:
                Bundle bundle9 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                Bundle bundle10 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onNotifySessionFailed();
                return true;
            case 15:
                Bundle bundle11 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                onNotifyModuleCompleted();
                return true;
            default:
                return false;
        }
    }
}
