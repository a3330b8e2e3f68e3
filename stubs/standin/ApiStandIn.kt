// Stand-in for the vendor's API (its servers can't be had here): a small HTTP server on a free localhost port
// with only the endpoints the app calls. Its state lives in memory, seeded from stubs/api-data.json; PUT and POST
// change it, and errors come as the API gives them (a JSON problem body where the app parses one).
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class ApiStandIn(dataFile: File = File("stubs/api-data.json"), private val promoImages: File = File("stubs/promos")) {
    private class Answer(
        val status: Int,
        val body: String,
        val contentType: String = "application/json",
        val bytes: ByteArray? = null,
    )

    private val gson = Gson()
    val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val baseUrl get() = "http://localhost:${server.address.port}/"

    fun start() = apply {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = exchange.requestBody.readBytes().decodeToString()
        val answer = synchronized(this) { route(exchange.requestMethod, path, query, body) }
        val bytes = answer.bytes ?: answer.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", answer.contentType)
        exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun List<String>.matches(vararg pattern: String) =
        size == pattern.size && zip(pattern).all { (part, expected) -> expected == "*" || part == expected }

    private fun rows(name: String): List<JsonObject> = data.getAsJsonArray(name).map { it.asJsonObject }

    private fun JsonObject.text(name: String): String = get(name).asString

    private fun ok(body: Any) = Answer(200, gson.toJson(body))

    private fun problem(status: Int, type: String) =
        Answer(status, gson.toJson(mapOf("type" to type, "status" to status)), "application/problem+json")

    private fun route(method: String, path: List<String>, query: Map<String, String>, body: String): Answer = when {
        method == "GET" && path.matches("sites", "*", "gym") ->
            data.getAsJsonObject("gyms").get(path[1])?.let { Answer(200, gson.toJson(it).replace("{baseUrl}/", baseUrl)) }
                ?: problem(404, "SiteNotFound")

        method == "GET" && path.matches("sites", "*", "locations", "*", "masterlocation") ->
            ok(mapOf("masterLocationId" to (data.getAsJsonObject("masterLocations").get(path[3])?.asLong ?: 0L)))

        method == "GET" && path.matches("sites", "*", "giftcards") ->
            ok(mapOf("enabled" to data.getAsJsonArray("giftCardSites").any { it.asString == path[1] }))

        method == "GET" && path.matches("identity", "users", "*", "primarysubscriber") ->
            rows("users").find { it.text("identityUserId") == path[2] }
                ?.let { ok(mapOf("clientCheckInId" to it.get("clientCheckInId")?.asString)) } ?: problem(404, "UserNotFound")

        method == "GET" && path.matches("promos", "*") ->
            File(promoImages, path[1]).takeIf { it.isFile }?.let { Answer(200, "", "image/png", it.readBytes()) }
                ?: problem(404, "NotFound")

        method == "GET" && path.matches("sites", "*", "settings") ->
            data.getAsJsonObject("siteSettings").get(path[1])?.let(::ok) ?: problem(404, "SiteNotFound")

        method == "GET" && path.matches("sites", "*", "staff", "*") ->
            rows("staff").find { it.text("siteId") == path[1] && it.text("id") == path[3] }?.let(::ok)
                ?: problem(404, "StaffNotFound")

        method == "GET" && path.matches("sites", "*", "appointments", "visits", "*") ->
            rows("visits").find { it.text("siteId") == path[1] && it.text("Id") == path[4] }?.let(::ok)
                ?: problem(404, "VisitNotFound")

        method == "POST" && path.matches("sites", "*", "appointments", "bookings") -> {
            val bookings = data.getAsJsonArray("bookings")
            val booking = JsonParser.parseString(body).asJsonObject.apply { addProperty("id", bookings.size() + 1) }
            bookings.add(booking)
            ok(booking)
        }

        method == "GET" && path.matches("pointofsale", "servicecategories") -> {
            val sort = query["sort"].orEmpty()
            val categories = rows("serviceCategories").filter { it.text("siteId") == query["siteId"] }
                .sortedBy { it.text("name") }
            ok(if (sort.startsWith("name:desc")) categories.reversed() else categories)
        }

        method == "GET" && path.matches("pointofsale", "catalogfeed") -> {
            val items = rows("catalogItems").filter {
                it.text("locationId") == query["locationId"] &&
                    (query["contractsOnly"] != "true" || it.get("isContract").asBoolean)
            }
            ok(mapOf("items" to items.take(query["take"]?.toInt() ?: items.size)))
        }

        method == "PUT" && path.matches("identity", "users", "*", "businesslinks", "*") ->
            rows("users").find { it.text("identityUserId") == path[2] }?.let { user ->
                val link = JsonObject().apply {
                    addProperty("identityUserId", path[2])
                    addProperty("siteId", path[4])
                    addProperty("clientId", user.text("clientId"))
                }
                data.getAsJsonArray("businessLinks").add(link)
                ok(link)
            } ?: problem(404, "UserNotFound")

        method == "POST" && path.matches("identity", "users", "verification-email") -> {
            val email = JsonParser.parseString(body).asJsonObject.text("email")
            when {
                '@' !in email -> Answer(400, "Invalid email address: $email", "text/plain")
                rows("users").none { it.text("email") == email } -> problem(404, "UserNotFound")
                else -> {
                    data.getAsJsonArray("verificationEmails").add(email)
                    ok("Verification email sent to $email")
                }
            }
        }

        else -> problem(404, "NotFound")
    }
}
