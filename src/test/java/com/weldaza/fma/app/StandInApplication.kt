package com.weldaza.fma.app

import standin.ApiStandIn

/** The app as it starts, with its API setting pointed at the stand-in on this machine. */
class StandInApplication : FmaApplication() {
    /**
     * Started as the app object is constructed and stopped in onTerminate.
     */
    val standIn = ApiStandIn().start()

    override fun apiBaseUrl() = standIn.baseUrl

    override fun onTerminate() {
        standIn.stop()
        super.onTerminate()
    }
}
