/*
 * Declares the calls the remote asset module service makes back into this process to report
 * results. AssetModuleCallbackStub decodes each incoming binder transaction into one of these
 * methods, so the order of the Bundle parameters follows the order in which they are read from the
 * parcel.
 */
package assetpacks;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AssetModuleCallback extends IInterface {
    void onCancelDownload(int sessionId) throws RemoteException;
    void onNotifyChunkTransferred(Bundle bundle, Bundle bundle2) throws RemoteException;
    void onNotifyModuleCompleted() throws RemoteException;
    void onNotifyModuleState(Bundle bundle) throws RemoteException;
    void onRemoveModule(int i) throws RemoteException;
    void onRequestDownloadInfo(Bundle bundle) throws RemoteException;
    void onRequestDownloadStates(Bundle bundle) throws RemoteException;
    void onVerifyModule(List<Bundle> list) throws RemoteException;
    void onRequestSessionStates(Bundle outBundle, Bundle inBundle) throws RemoteException;
    void onRequestDownloadSizes(Bundle outBundle, Bundle inBundle) throws RemoteException;
    void onRequestRemoveModule(Bundle bundle) throws RemoteException;
    void onNotifySessionFailed() throws RemoteException;
    void onGetSessionState(int i, Bundle bundle) throws RemoteException;
}
