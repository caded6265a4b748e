/*
 * Stands in for the app's backend: every remote host the app calls (courses, glossary, figure
 * tests, test results, lesson marks, banners, podcasts and favourites, webinars, device location,
 * domain verification, account opening, bonus, messenger registration, region). Built on
 * okhttp's mockwebserver Dispatcher; it answers from the request and its own state, never with
 * fixed answers. start() sets the system property "forextest.api" that app.client.ApiClient reads,
 * so every client the app builds talks to this server.
 *
 * Content (courses, glossary, figure tests) is the app's src/main/assets/<lang>/ JSON files, hashed
 * with SHA-1; banners, podcasts and webinars come from stubs/server/data; media and images named
 * there are served from /media (a solid PNG, or a short tone as WAV). Accounts, results, marks,
 * favourites and registrations are kept in memory.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * dispatch logs each request, then picks a handler by method and path; routes it does not know get
 * a 404. A handler that meets a missing field, bad JSON or a missing lang throws, and the catch
 * turns any exception into a 400 with a JSON Message. Every shared map and list is read and
 * written under synchronized(this), and the public views hand out copies. A content hash is the
 * SHA-1 of the same text the content route serves, so publish changes both together. Published
 * text wins over bundled files, and the language's own comes before English's. URLs from the data
 * files are made absolute with the request's own scheme, host and port.
 */
class StubServer(root: File = File(".")) : Dispatcher() {

    /** Where the device seems to be: answers auth/device, show-my-region and mainSiteUrl. */
    data class Location(val code: String, val name: String, val continent: String, val eu: Boolean, val domain: String)

    @Volatile var location = Location("GB", "United Kingdom", "EU", false, "https://www.broker-site.example/")

    private val assets = File(root, "src/main/assets")
    private val data = File(root, "stubs/server/data")
    private val gson = Gson()
    private val server = MockWebServer()

    private val published = mutableMapOf<String, String>()                 // "<lang>/<type>" -> JSON
    private val marks = mutableMapOf<List<Any>, Int>()                       // [phoneId, lang, courseId, lessonId] -> mark
    private val reports = mutableListOf<JsonObject>()
    private val accounts = mutableListOf<JsonObject>()
    private val bonuses = mutableSetOf<Int>()
    private val favourites = mutableMapOf<String, MutableSet<String>>()      // phoneId -> track ids
    private val registrations = mutableMapOf<String, JsonObject>()           // push token -> form
    private val logins = AtomicInteger(7000000)
    private val tickets = AtomicInteger(500000)
    private val log = mutableListOf<String>()

    val url: String get() = server.url("/").toString().removeSuffix("/")

    /** "METHOD /path" of every request so far. */
    val requests: List<String> get() = synchronized(this) { log.toList() }

    /** Test reports received (addresulttest), as sent. */
    val testReports: List<JsonObject> get() = synchronized(this) { reports.toList() }

    /** Push registrations received (api/Messenger/registerations), by token, as last sent. */
    val pushRegistrations: Map<String, JsonObject> get() = synchronized(this) { registrations.toMap() }

    fun start(): StubServer {
        server.dispatcher = this
        server.start()
        System.setProperty("forextest.api", url)
        return this
    }

    fun stop() {
        System.clearProperty("forextest.api")
        server.shutdown()
    }

    /** New content for one language, as the backend's editors would publish it; its hash changes with it. */
    fun publish(lang: String, type: String, json: String) = synchronized(this) { published["$lang/$type"] = json }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath
        val method = request.method!!
        synchronized(this) { log.add("$method $path") }
        val q = { name: String -> url.queryParameter(name) }
        val body = request.body.readUtf8()
        val base = "${url.scheme}://${url.host}:${url.port}"
        return try {
            when {
                method == "GET" && path.startsWith("/media/") -> media(path.removePrefix("/media/"))
                path.startsWith("/api/Course/") -> course(method, path.removePrefix("/api/Course/"), q, body)
                method == "POST" && path == "/api/Messenger/registerations" -> register(body)
                method == "GET" && path == "/api/Webinars/schedulewebinars" -> schedule()
                method == "GET" && path == "/api/Webinars/getallyoutobewebinars" ->
                    json(dataFile("webinars_archive.json").onEach { it.absolute("imageUrl", base) })
                method == "POST" && path.startsWith("/api/openaccount/") -> openAccount(path.substringAfterLast('/'), body)
                method == "GET" && path == "/api/MobileBanners/getmobilebannersasync" -> banners(q("iseu") == "true", base)
                method == "POST" && path == "/api/Bonus/activatestartupbonus" -> bonus(body)
                method == "GET" && path == "/api/auth/device" -> device(request)
                method == "GET" && path == "/show-my-region" -> region(request, q("_format"))
                path.startsWith("/api/Podcast/") -> podcast(method, path.removePrefix("/api/Podcast/"), q, body, base)
                method == "POST" && path == "/ver2/verification_service.php" -> verify(body)
                else -> error(404, "No such endpoint: $method $path")
            }
        } catch (e: Exception) {
            error(400, "Bad request: ${e.message}")
        }
    }

    // ---- content, results, marks

    private fun course(method: String, path: String, q: (String) -> String?, body: String): MockResponse {
        val lang by lazy { q("lang") ?: throw IllegalArgumentException("lang missing") }
        return when ("$method $path") {
            "GET v2/getcourses" -> raw(content(lang, "courses"))
            "GET getglossary" -> raw(content(lang, "glossary"))
            "GET getfiguretest" -> raw(content(lang, "figure_tests"))
            "GET v2/hash" -> json(mapOf("hash" to sha1(content(lang, "courses"))))
            "GET hashglossary" -> json(mapOf("hash" to sha1(content(lang, "glossary"))))
            "GET hashfiguretest" -> json(mapOf("hash" to sha1(content(lang, "figure_tests"))))
            "POST addresulttest" -> {
                val report = obj(body)
                listOf("phoneId", "lang", "lessonId", "courseId", "result").forEach { report.need(it) }
                synchronized(this) { reports.add(report) }
                MockResponse()
            }
            "GET LessonsMark" -> {
                val phoneId = q("phoneId") ?: throw IllegalArgumentException("phoneId missing")
                val list = synchronized(this) {
                    marks.filterKeys { it[0] == phoneId && it[1] == lang }
                        .map { (k, mark) -> mapOf("courseId" to k[2], "lessonId" to k[3], "mark" to mark) }
                }
                json(list)
            }
            "POST LessonsMark" -> {
                val rate = obj(body)
                val mark = rate.need("mark").asInt
                if (mark !in 1..5) return error(400, "A mark is 1 to 5")
                val key = listOf(rate.need("phoneId").asString, rate.need("lang").asString,
                    rate.need("courseId").asInt, rate.need("lessonId").asInt)
                synchronized(this) { marks[key] = mark }
                MockResponse()
            }
            else -> error(404, "No such endpoint: $method $path")
        }
    }

    // The published text, else the app's bundled file; languages without content get English
    private fun content(lang: String, type: String): String = synchronized(this) {
        published["$lang/$type"] ?: published["en/$type"]
    } ?: File(assets, "$lang/$type.json").takeIf { it.isFile }?.readText()
        ?: File(assets, "en/$type.json").readText()

    // ---- accounts and bonus

    private fun openAccount(kind: String, body: String): MockResponse {
        if (kind != "anonymous" && kind != "demo") return error(404, "No such endpoint: $kind")
        val form = body.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val email = form["Email"].orEmpty().trim()
        if (!EMAIL.matches(email)) return error(400, "The e-mail address is not valid")
        if (form["Name"].isNullOrBlank()) return error(400, "The name is required")
        val demo = kind == "demo"
        val deposit = if (demo) form["InitialDeposit"]?.toIntOrNull() ?: return error(400, "The deposit is not valid") else 0
        val account = synchronized(this) {
            if (accounts.any { it["Email"].asString.equals(email, ignoreCase = true) }) {
                return error(400, "An account with this e-mail already exists")
            }
            JsonObject().apply {
                addProperty("Login", logins.incrementAndGet())
                addProperty("Password", password())
                addProperty("InvestorPassword", password())
                addProperty("Server", if (demo) "Stub-Demo" else "Stub-Real")
                addProperty("Email", email)
                addProperty("Demo", demo)
                addProperty("Deposit", deposit)
            }.also { accounts.add(it) }
        }
        return json(JsonObject().apply {
            listOf("Login", "Password", "InvestorPassword", "Server").forEach { add(it, account[it]) }
        })
    }

    private fun bonus(body: String): MockResponse {
        val request = obj(body)
        val login = request.need("account").asInt
        val error = synchronized(this) {
            val account = accounts.firstOrNull { it["Login"].asInt == login }
            when {
                request.need("token").asString.isBlank() -> "The token is not valid"
                account == null -> "Account not found"
                account["Demo"].asBoolean -> "The bonus is for real accounts only"
                !bonuses.add(login) -> "The bonus is already active"
                else -> ""
            }
        }
        val ok = error.isEmpty()
        return json(mapOf("ActivateStartUpBonusResult" to mapOf(
            "BonusAmount" to if (ok) "30" else "0",
            "Error" to error,
            "Ticket" to if (ok) tickets.incrementAndGet().toString() else ""
        )))
    }

    // ---- where the device is

    private fun device(request: RecordedRequest): MockResponse {
        val here = location
        val ip = request.getHeader("X-Forwarded-For") ?: "127.0.0.1"
        return json(mapOf(
            "device" to mapOf(
                "isEUClient" to here.eu,
                "geo" to mapOf("ip" to ip, "countryCode" to here.code),
                "eu" to mapOf("riskWarning" to if (here.eu) 72.5 else 0.0)
            ),
            "MTTZOffset" to 2
        ))
    }

    private fun region(request: RecordedRequest, format: String?): MockResponse {
        if (request.getHeader("Authorization")?.startsWith("Bearer ") != true) return error(401, "Unauthorized")
        val here = location
        return json(mapOf(
            "status" to if (format == "json") "ok" else "error",
            "description" to if (format == "json") "" else "Only _format=json is served",
            "result" to mapOf("continent_code" to here.continent, "name" to here.name, "code" to here.code, "is_eu" to here.eu)
        ))
    }

    private fun verify(body: String): MockResponse {
        val call = obj(body)
        val id = call["id"] ?: JsonParser.parseString("1")
        if (call["method"]?.asString != "mainSiteUrl") {
            return json(mapOf("jsonrpc" to "2.0", "id" to id, "error" to mapOf("code" to -32601, "message" to "Method not found")))
        }
        call.getAsJsonObject("params")?.get("location") ?: return error(400, "location missing")
        return json(mapOf("jsonrpc" to "2.0", "id" to id, "result" to location.domain))
    }

    // ---- messenger, banners, podcasts, webinars

    private fun register(body: String): MockResponse {
        val form = obj(body)
        val token = form.need("token").asString
        if (token.isBlank()) return error(400, "The token is required")
        listOf("lang", "country", "isPush", "versionApp").forEach { form.need(it) }
        synchronized(this) { registrations[token] = form }
        return json(mapOf("tokenPigeon" to "pg-" + sha1(token).take(12)))
    }

    private fun banners(eu: Boolean, base: String): MockResponse {
        val list = dataFile("banners.json").filter { !(eu && it["hideForEu"]?.asBoolean == true) }
        return json(list.onEach { it.remove("hideForEu"); it.absolute("image", base) })
    }

    private fun podcast(method: String, path: String, q: (String) -> String?, body: String, base: String): MockResponse {
        val tracks = dataFile("podcasts.json")
        return when ("$method $path") {
            "GET getfullinformations" -> {
                val phoneId = q("phoneid") ?: return error(400, "phoneid missing")
                val (mine, counts) = synchronized(this) {
                    favourites[phoneId].orEmpty().toSet() to favourites.values.flatten().groupingBy { it }.eachCount()
                }
                tracks.forEach {
                    it.addProperty("favorite", it["id"].asString in mine)
                    it.absolute("source", base)
                    it["images"].asJsonArray.let { images ->
                        val absolute = JsonArray().apply { images.forEach { image -> add(base + image.asString) } }
                        it.add("images", absolute)
                    }
                }
                val top = tracks.map { it["id"].asString }.sortedByDescending { counts[it] ?: 0 }.take(5)
                json(mapOf("tracks" to tracks, "favoritesClient" to mine, "top5" to top))
            }
            "POST addfavoritetrack", "POST removefavoritetrack" -> {
                val request = obj(body)
                val phoneId = request.need("phoneId").asString
                val trackId = request.need("trackId").asString
                if (tracks.none { it["id"].asString == trackId }) return error(404, "No such track")
                synchronized(this) {
                    val set = favourites.getOrPut(phoneId) { mutableSetOf() }
                    if (path.startsWith("add")) set.add(trackId) else set.remove(trackId)
                }
                json("ok")
            }
            else -> error(404, "No such endpoint: $method $path")
        }
    }

    private fun schedule(): MockResponse {
        val today = System.currentTimeMillis() / 1000 / DAY * DAY
        val list = dataFile("webinars.json").map {
            val date = today + it.remove("inDays").asLong * DAY + it.remove("hour").asLong * 3600
            it.addProperty("date", date)
            it
        }
        return json(list)
    }

    // ---- media

    private fun media(name: String): MockResponse = when (name.substringAfterLast('.')) {
        "png" -> MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(Media.png(name)))
        "wav" -> MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(Media.tone(name)))
        else -> error(404, "No such file")
    }

    // ---- helpers

    private fun dataFile(name: String): List<JsonObject> =
        JsonParser.parseString(File(data, name).readText()).asJsonArray.map { it.asJsonObject }

    private fun JsonObject.absolute(key: String, base: String) {
        val value = get(key)
        if (value != null && !value.isJsonNull) addProperty(key, base + value.asString)
    }

    private fun JsonObject.need(key: String): JsonElement =
        get(key)?.takeUnless { it.isJsonNull } ?: throw IllegalArgumentException("$key missing")

    private fun obj(body: String): JsonObject = JsonParser.parseString(body).asJsonObject

    private fun raw(json: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(json)

    private fun json(value: Any) = raw(gson.toJson(value))

    private fun error(code: Int, message: String) = json(mapOf("Message" to message)).setResponseCode(code)

    private fun password(): String = (1..8).map { ALPHABET.random() }.joinToString("")

    private companion object {
        const val DAY = 86400L
        const val ALPHABET = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

        fun sha1(text: String): String =
            MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
