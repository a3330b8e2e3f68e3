/*
 * Fetches one appointment visit through Volley. It passes the Gson-parsed body to the listener, or
 * the failure to the error listener. appointmentService() returns the one inner instance, which
 * shares the outer queue, base URL and Gson.
 */
package dataservice

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.mindbodyonline.domain.AppointmentTypeVisit

/** The API's older endpoints, reached through Volley; answers come on the main thread. */
class MbDataService(private val requestQueue: RequestQueue, private val baseUrl: String, private val gson: Gson) {
    private val appointmentService = AppointmentService()

    fun appointmentService() = appointmentService

    inner class AppointmentService {
        fun getAppointmentVisit(
            siteId: String,
            visitId: Long,
            relatedIdentityId: String?,
            listener: Response.Listener<AppointmentTypeVisit>,
            errorListener: Response.ErrorListener,
        ) {
            // baseUrl needs its trailing slash. For site 12, visit 5 and no related identity, the
            // URL is baseUrl followed by sites/12/appointments/visits/5.
            val url = "${baseUrl}sites/$siteId/appointments/visits/$visitId" +
                relatedIdentityId?.let { "?relatedIdentityId=$it" }.orEmpty()
            requestQueue.add(StringRequest(Request.Method.GET, url, { body ->
                listener.onResponse(gson.fromJson(body, AppointmentTypeVisit::class.java))
            }, errorListener))
        }
    }
}
