/*
 * Base for a local asset module service and the lookup that turns any binder into an
 * AssetModuleService.
 */
package assetpacks;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AssetModuleServiceStub extends BinderStub implements AssetModuleService {

    protected AssetModuleServiceStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
    }

    public static AssetModuleService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A binder from this process with the matching descriptor is returned as is, any other
        // binder is wrapped in a proxy, and null yields null.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        return queryLocalInterface instanceof AssetModuleService ? (AssetModuleService) queryLocalInterface : new AssetModuleServiceProxy(iBinder);
    }
}
