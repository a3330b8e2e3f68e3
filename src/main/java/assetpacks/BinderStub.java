/*
 * Common base for the binder receivers here: it registers itself under a descriptor and forwards
 * each incoming call to handleTransaction, which subclasses override to decode the arguments.
 */
package assetpacks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    protected BinderStub(String interfaceDescriptor) {
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int what, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system codes that Binder may answer itself;
        // ordinary codes must carry this descriptor, or enforceInterface throws.
        if (what > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(what, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(what, data);
    }

    // Overridden by subclasses to dispatch incoming calls.
    protected boolean handleTransaction(int what, Parcel data) throws RemoteException {
        throw null;
    }
}
