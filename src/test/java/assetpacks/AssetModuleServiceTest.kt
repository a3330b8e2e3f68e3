/*
 * Exercises the asset module binder stubs under Robolectric. asInterface returns a local stub as
 * it is and wraps any other service in a proxy. Calls through that proxy reach the store service,
 * whose answers come back through the callback stub. An unknown transaction code is refused. The
 * callback records each method name with the bundle worth checking, and the tests read those
 * records in order.
 */
package assetpacks

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssetModuleServiceTest {
    /**
     * JUnit makes a new test instance for each test, so every test starts with this list empty,
     * which the last test relies on.
     */
    private val heard = mutableListOf<Pair<String, Bundle?>>()

    private val callback = object : AssetModuleCallbackStub() {
        // cancelDownload's callback gets only an int, so the int is put into a new bundle under
        // session_id for the later assert on heard[1].
        override fun onCancelDownload(i: Int) = hear("cancelDownload", Bundle().apply { putInt("session_id", i) })
        override fun onNotifyChunkTransferred(bundle: Bundle?, bundle2: Bundle?) = hear("chunkTransferred", bundle)
        override fun onNotifyModuleCompleted() = hear("moduleCompleted", null)
        override fun onNotifyModuleState(bundle: Bundle?) = hear("moduleState", bundle)
        override fun onRemoveModule(i: Int) = hear("removeModule", null)
        override fun onRequestDownloadInfo(bundle: Bundle?) = hear("downloadInfo", bundle)
        override fun onRequestDownloadStates(bundle: Bundle?) = hear("downloadStates", bundle)
        // single() requires exactly one bundle in the list and throws otherwise.
        override fun onVerifyModule(list: List<Bundle>?) = hear("verifyModule", list?.single())
        override fun onRequestSessionStates(outBundle: Bundle?, inBundle: Bundle?) = hear("sessionStates", outBundle)
        override fun onRequestDownloadSizes(outBundle: Bundle?, inBundle: Bundle?) = hear("downloadSizes", outBundle)
        override fun onRequestRemoveModule(bundle: Bundle?) = hear("requestRemoveModule", bundle)
        override fun onNotifySessionFailed() = hear("sessionFailed", null)
        override fun onGetSessionState(i: Int, bundle: Bundle?) = hear("sessionState", bundle)
    }

    private fun hear(method: String, bundle: Bundle?) {
        heard += method to bundle
    }

    @Test
    fun asInterfaceGivesTheLocalServiceOrAProxy() {
        val local = object : AssetModuleServiceStub() {
            override fun cancelDownload(str: String?, bundle: Bundle?, callback: AssetModuleCallback?) = Unit
            override fun requestDownloadInfo(str: String?, bundle: Bundle?, bundle2: Bundle?, callback: AssetModuleCallback?) = Unit
            override fun requestDownloadSizes(str: String?, bundle: Bundle?, bundle2: Bundle?, callback: AssetModuleCallback?) = Unit
            override fun requestDownloadStates(str: String?, list: List<Bundle>?, bundle: Bundle?, callback: AssetModuleCallback?) = Unit
            override fun requestRemoveModule(str: String?, bundle: Bundle?, bundle2: Bundle?, callback: AssetModuleCallback?) = Unit
            override fun requestSessionStates(str: String?, bundle: Bundle?, bundle2: Bundle?, callback: AssetModuleCallback?) = Unit
            override fun requestVerifyModule(str: String?, bundle: Bundle?, callback: AssetModuleCallback?) = Unit
        }
        // A stub that is itself the service comes back unchanged, with no proxy in between.
        assertSame(local, AssetModuleServiceStub.asInterface(local))
        // The store's service is not returned as it is but wrapped in a proxy.
        assertTrue(AssetModuleServiceStub.asInterface(StoreAssetModuleService()) is AssetModuleServiceProxy)
    }

    @Test
    fun requestsReachTheStoreAndItsAnswersTheRightCallbackMethod() {
        val service = AssetModuleServiceStub.asInterface(StoreAssetModuleService())
        val session = Bundle().apply { putInt("session_id", 3) }

        // Three calls in this order; the first assert below expects the callback records in the
        // same order.
        service.requestSessionStates("com.weldaza.mefirstfitness", session, Bundle(), callback)
        service.cancelDownload("com.weldaza.mefirstfitness", session, callback)
        service.requestDownloadStates("com.weldaza.mefirstfitness", listOf(Bundle()), Bundle(), callback)

        assertEquals(listOf("sessionStates", "cancelDownload", "downloadStates"), heard.map { it.first })
        // The session-state answer names the calling package and carries session id 3 from the
        // request.
        assertEquals("com.weldaza.mefirstfitness", heard[0].second!!.getString("package_name"))
        assertEquals(3, heard[0].second!!.getInt("session_id"))
        assertEquals(3, heard[1].second!!.getInt("session_id"))
        // One bundle went out in the list, so the download-states answer holds one module name
        // entry.
        assertEquals(1, heard[2].second!!.getParcelableArrayList<Bundle>("module_names")!!.size)
    }

    @Test
    fun unknownCallbackCodeIsNotHandled() {
        val data = Parcel.obtain()
        data.writeInterfaceToken(callback.interfaceDescriptor!!)
        // Rewinds so the stub reads from the interface token just written, which lets only the
        // code decide the outcome.
        data.setDataPosition(0)
        // Code 9 matches no callback method, so onTransact returns false and nothing is recorded.
        assertFalse(callback.onTransact(9, data, null, 0))
        assertTrue(heard.isEmpty())
    }
}
