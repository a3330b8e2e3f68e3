/*
 * Declares the requests sent to the remote asset module service. Each takes a String first and an
 * AssetModuleCallback last and returns nothing, so results arrive later through that callback.
 * AssetModuleServiceProxy turns each call into a parcel sent under a fixed transaction code.
 */
package assetpacks;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AssetModuleService extends IInterface {
    void cancelDownload(String str, Bundle bundle, AssetModuleCallback callback) throws RemoteException;
    void requestDownloadInfo(String str, Bundle bundle, Bundle bundle2, AssetModuleCallback callback) throws RemoteException;
    void requestDownloadSizes(String str, Bundle bundle, Bundle bundle2, AssetModuleCallback callback) throws RemoteException;
    void requestDownloadStates(String str, List<Bundle> list, Bundle bundle, AssetModuleCallback callback) throws RemoteException;
    void requestRemoveModule(String str, Bundle bundle, Bundle bundle2, AssetModuleCallback callback) throws RemoteException;
    void requestSessionStates(String str, Bundle bundle, Bundle bundle2, AssetModuleCallback callback) throws RemoteException;
    void requestVerifyModule(String str, Bundle bundle, AssetModuleCallback callback) throws RemoteException;
}
