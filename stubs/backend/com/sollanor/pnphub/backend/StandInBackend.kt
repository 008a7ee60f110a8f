/*
 * Stand-in for the app's backend: the default API and the "Go" API of ApiInterface, which the real
 * product reaches on servers outside this machine. Not part of the app; tests and the README's start
 * command run it.
 *
 * A small HTTP server (JDK httpserver + Gson) on 127.0.0.1 and a free port. It answers from
 * in-memory state seeded with one parent account, two children (each a profile named by the
 * child's e-mail, with its school device), Emma's Bedtime (Sunday to Thursday nights, 22:00 to 06:30
 * at the parent's UTC-5) and Noah's disabled Homework (weekdays 16:00 to 19:30), rules and sites,
 * stories, feed items with an AI chat, parent resources, monitoring notices and notification
 * settings, and the wiki extracts and video titles of the stories' items (whose
 * addresses point at this server). It computes each answer from the request: a wrong password or
 * code is refused, a stale Go bearer gets 401 and /api/parent/auth/refresh issues a new one, and
 * every write is seen by the next read. It keeps every request it received in [requests].
 *
 * The app is pointed at it through its own settings: the "basepath" preference = [basePath] and the
 * "go_api_host" preference = [baseUrl].
 */
package com.sollanor.pnphub.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class StandInBackend {

    /** One request as received; header names are lower case. */
    data class Received(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
    )

    val requests: MutableList<Received> = CopyOnWriteArrayList()

    // The seeded account
    val email = "parent@example.com"
    var password = "Abc123"
    val accessCode = "123456"
    val linkToken = "link-token"
    val expiredLinkToken = "expired-link-token"
    /** false: a login answers that the e-mail is not verified yet. */
    var emailVerified = true

    /** Paths ("Profile/getHomeInfo", ...) answered with 500, as a failing server does. */
    val failing: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    private val state: JsonObject = JsonParser.parseString(SEED).asJsonObject
    private val parent: JsonObject get() = state.getAsJsonObject("parentInfo")
    private val sessions = mutableSetOf<String>()
    private val accessTokens = mutableSetOf<String>()
    private val refreshTokens = mutableSetOf<String>()
    private var failedLogins = 0
    private var counter = 0
    private val gson = Gson()
    private var server: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:" + server!!.address.port
    val basePath: String get() = "$baseUrl/parents/application/v5/"

    fun start(port: Int = 0): StandInBackend {
        val httpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        httpServer.createContext("/") { exchange -> serve(exchange) }
        httpServer.start()
        server = httpServer
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    /** Makes every Go access token issued so far stale, as if it had expired. */
    @Synchronized
    fun expireAccessTokens() = accessTokens.clear()

    /** Ends every signed-in session, as the server does when a session expires. */
    @Synchronized
    fun expireSessions() = sessions.clear()

    /** A read-only copy of a part of the state ("devices", "timeOffs", "rules", ...). */
    @Synchronized
    fun state(key: String): JsonElement = state.get(key).deepCopy()

    /** Changes the state as another client of the server would (an admin, the parent's other phone). */
    @Synchronized
    fun change(edit: JsonObject.() -> Unit) = state.edit()

    private fun serve(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val path = uri.rawPath.replace(Regex("^/parents/application/v\\d/"), "/").trimStart('/')
        val query = uri.rawQuery.orEmpty().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val received = Received(exchange.requestMethod, path, query, headers, body)
        requests += received
        val (code, answer) = try {
            if (path in failing) 500 to reply(0, "Internal Server Error") else synchronized(this) { answer(received) }
        } catch (e: Exception) {
            400 to reply(0, "Bad request: $e")
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(req: Received): Pair<Int, JsonElement> {
        val body = if (req.body.isBlank()) JsonObject() else JsonParser.parseString(req.body).asJsonObject
        when (req.method + " " + req.path) {
            "POST admin/register" -> return ok(
                if (body.str("email").equals(email, true)) reply(0, "email_already_registered") else reply(1, "Registered")
            )
            "POST admin/parentLogin" -> return ok(login(body, req))
            "GET admin/parentLogin" -> return ok(
                when (req.query["token"]) {
                    linkToken -> session(req)
                    expiredLinkToken -> reply(0, "link_expired").apply { add("data", JsonObject().apply { addProperty("email", email) }) }
                    else -> reply(0, "invalid_token")
                }
            )
            "POST admin/forgotPassword", "POST admin/sendMeLink" -> return ok(knownEmail(body.str("email")))
            "GET admin/resendVerifyLink" -> return ok(knownEmail(req.query["email"]))
            "GET user/verifyParentEmail" -> return ok(knownEmail(req.query["parent_email"]))
            "GET admin/getAppInfo/platform/android" -> return ok(data(state.get("appInfo")))
            "POST api/parent/auth/refresh" -> return refresh(req)
            // Wikipedia's and YouTube's own endpoints, for the story items whose addresses point here
            "GET w/api.php" -> return ok(wiki(req.query["titles"].orEmpty()))
            "GET oembed" -> return video(req.query["url"].orEmpty())
        }
        if (req.path.startsWith("api/")) {
            val bearer = req.headers["authorization"]?.removePrefix("Bearer ")
            if (bearer == null || bearer !in accessTokens) return 401 to reply(0, "Unauthorized")
            return ok(goApi(req, body))
        }
        if (req.headers["bearer"] !in sessions) return 401 to reply(0, "Unauthorized")
        return ok(defaultApi(req, body))
    }

    private fun login(body: JsonObject, req: Received): JsonObject {
        if (!body.str("email").equals(email, true)) return reply(0, "email_not_found")
        when (body.str("type")) {
            "otp" -> return if (body.str("otp") == accessCode) session(req) else reply(0, "The access code is incorrect.")
            "dynamic_link_token", "magic_link_token" ->
                return if (body.str("token") == linkToken) session(req) else reply(0, "link_expired")
        }
        if (failedLogins >= MAX_FAILED_LOGINS) {
            return reply(0, LOGIN_DISABLED).apply { addProperty("disableDuration", "24") }
        }
        if (body.str("password") != password) {
            failedLogins++
            return if (failedLogins >= MAX_FAILED_LOGINS) {
                reply(0, LOGIN_DISABLED).apply { addProperty("disableDuration", "24") }
            } else reply(0, "invalid_password")
        }
        failedLogins = 0
        return session(req)
    }

    /** A successful login: a new session token and a new Go token pair. */
    private fun session(req: Received): JsonObject {
        val token = "session-" + ++counter
        sessions += token
        val host = "http://" + req.headers["host"]
        return data(JsonObject().apply {
            addProperty("token", token)
            addProperty("email", email)
            addProperty("parentId", parent.get("parentId").asInt)
            addProperty("parentType", parent.get("parentType").asInt)
            addProperty("kidsMapped", state.getAsJsonArray("devices").size() > 0)
            addProperty("emailVerified", emailVerified)
            addProperty("cluster", host)
            addProperty("goApiHost", host)
            issueGoTokens(this)
        })
    }

    private fun issueGoTokens(into: JsonObject) {
        val access = "access-" + ++counter
        val refresh = "refresh-" + counter
        accessTokens += access
        refreshTokens += refresh
        into.addProperty("parent_access_token", access)
        into.addProperty("parent_refresh_token", refresh)
    }

    private fun refresh(req: Received): Pair<Int, JsonElement> {
        val refresh = req.headers["authorization"]?.removePrefix("Bearer ")
        if (refresh !in refreshTokens) {
            return 401 to JsonObject().apply { addProperty("success", false); addProperty("message", "invalid_refresh_token") }
        }
        val access = "access-" + ++counter
        accessTokens += access
        return ok(JsonObject().apply {
            addProperty("success", true)
            add("data", JsonObject().apply { addProperty("parent_access_token", access) })
        })
    }

    private fun goApi(req: Received, body: JsonObject): JsonObject = when {
        req.method == "POST" && req.path == "api/activity" -> feed(body)
        req.method == "GET" && req.path.startsWith("api/activity/") -> {
            val chat = state.getAsJsonObject("aiChats").getAsJsonObject(req.path.substringAfterLast('/'))
            if (chat == null) reply(0, "not_found") else data(chat)
        }
        req.path == "api/parent-resource" ->
            reply(1, "Success").apply { addProperty("success", true); add("data", state.get("parentResources")) }
        req.path == "api/stories" ->
            data(JsonObject().apply { add("kids", JsonParser.parseString(state.get("stories").toString().replace("{base}", baseUrl))) })
        else -> reply(0, "unknown_endpoint")
    }

    /**
     * A feed page: newest first, filtered by the request (categories comma-separated, kids by
     * profile id or e-mail), from latestTime (inclusive) on; flaggedCount counts the flagged items
     * newer than flaggedLatestTime.
     */
    private fun feed(body: JsonObject): JsonObject {
        val search = body.str("search")?.lowercase()
        val profileIds = body.getAsJsonArray("profileId")?.map { it.asInt }.orEmpty()
        val emails = body.getAsJsonArray("unassignedSchoolEmail")?.map { it.asString }.orEmpty()
        val categories = body.str("category")?.split(",")
        val flaggedSeen = body.get("flaggedLatestTime")?.takeIf { !it.isJsonNull }?.asLong ?: 0L
        val latest = body.str("latestTime")?.toLongOrNull()?.takeIf { it > 0 }
        val all = state.getAsJsonArray("activities").map { it.asJsonObject }
        val page = all.filter { item ->
            (search.isNullOrEmpty() || listOf("keyword", "title", "site").any { item.str(it)?.lowercase()?.contains(search) == true }) &&
                (categories == null || item.str("category") in categories) &&
                (profileIds.isEmpty() && emails.isEmpty() || item.get("profileId")?.asInt in profileIds || item.str("user") in emails) &&
                (body.str("activityType") != "flagged" || item.get("flagged")?.asBoolean == true) &&
                (latest == null || item.get("timestampMillis").asLong <= latest)
        }.sortedByDescending { it.get("timestampMillis").asLong }
            .take(body.get("count")?.takeIf { !it.isJsonNull }?.asInt ?: 50)
        return data(JsonObject().apply {
            add("activities", JsonArray().apply { page.forEach { add(it) } })
            addProperty("flaggedCount", all.count { it.get("flagged")?.asBoolean == true && it.get("timestampMillis").asLong > flaggedSeen })
        })
    }

    private fun defaultApi(req: Received, body: JsonObject): JsonObject = when (req.method + " " + req.path) {
        "POST admin/exchangeParentRefreshToken" -> data(JsonObject().apply { issueGoTokens(this) })
        "POST admin/resetPassword" -> {
            val newPassword = body.str("password")
            if (newPassword.isNullOrEmpty()) reply(0, "invalid_password") else {
                password = newPassword
                failedLogins = 0
                session(req)
            }
        }
        "GET Profile/getHomeInfo" -> data(JsonObject().apply {
            add("parentInfo", parent)
            add("devices", state.get("devices"))
            if (req.query["type"] != "devices") {
                add("profiles", state.get("profiles"))
                add("timeOffs", state.get("timeOffs"))
            }
        })
        "POST user/saveAppRatingInfo", "POST user/saveAppFeedback" -> {
            state.getAsJsonArray("ratings").add(body)
            reply(1, "Success")
        }
        "POST user/saveParentLocale" -> set(parent, "locale", body.get("locale"))
        "POST User/addTimeZone" -> set(parent, "timezone", body.get("timeZone"))
        "POST TimeOff/updateTimezone" -> {
            body.getAsJsonArray("adjust")?.forEach { adjust ->
                timeOff(adjust.asJsonObject.get("timeOffId").asInt)?.add("timeChunks", adjust.asJsonObject.get("chunks"))
            }
            set(parent, "timezone", body.get("timeZone"))
        }
        "POST TimeOff/save" -> saveTimeOff(body)
        "POST TimeOff/manage" -> timeOff(body.get("timeOffId").asInt)?.let {
            it.addProperty("tofStop", if (body.str("action") == "stop") 1 else 0)
            reply(1, "Success")
        } ?: reply(0, "not_found")
        "POST TimeOff/delete" -> timeOff(body.get("timeOffId").asInt)?.let {
            if (it.get("isBedtime").asBoolean) reply(0, "Bedtime cannot be deleted") else {
                state.getAsJsonArray("timeOffs").remove(it)
                reply(1, "Success")
            }
        } ?: reply(0, "not_found")
        "POST Policy/savePause" -> savePause(body)
        "GET Policy/getRules" -> rules(req.query["profileId"]?.toIntOrNull() ?: profileIdOf(req.query["email"]))
            ?.let { data(it) } ?: reply(0, "not_found")
        "POST Policy/manageRules" -> manageRules(body)
        "GET Notices/getMonitoringNotices" -> {
            parent.addProperty("monitoringNoticesUnread", false)
            reply(1, "Success").apply { add("data", state.get("notices")) }
        }
        "POST User/setNotificationSetting" -> {
            state.getAsJsonArray("pushTokens").add(body.str("firebaseToken"))
            set(state.getAsJsonObject("notificationSettings"), "flaggedNotification", body.get("flaggedNotification"))
        }
        "GET User/getNotificationSetting" -> data(state.get("notificationSettings"))
        "DELETE User/deleteDevice" -> {
            state.getAsJsonArray("pushTokens").remove(body.get("firebaseToken"))
            reply(1, "Success")
        }
        "POST User/updateEmailSubscription" ->
            set(state.getAsJsonObject("notificationSettings"), "weeklyEmailSubscription", body.get("weeklyEmailSubscription"))
        else -> reply(0, "unknown_endpoint")
    }

    /** requestType 0 enables and 1 disables a schedule; any other type saves the whole schedule. */
    /** A MediaWiki query answer: the article's extract, or a missing page. */
    private fun wiki(titles: String): JsonObject {
        // Only the titles parameter is read; action, prop, format and the extract options are
        // ignored, so the same answer comes back whatever they ask, while MediaWiki shapes its
        // answer by them. The whole value is taken as one title, whereas MediaWiki splits titles
        // on "|" and answers each page. Only underscores become spaces here; MediaWiki also
        // capitalises the first letter and lists every rewrite under a "normalized" entry, which
        // this stub never adds.
        val title = titles.replace('_', ' ')
        // The lookup is exact and case-sensitive: "volcano" finds nothing here, while MediaWiki
        // would normalise it to "Volcano" and find the article.
        val extract = state.getAsJsonObject("wiki").get(title)
        val page = JsonObject().apply {
            // The page object carries only title and extract (or missing); MediaWiki also gives
            // "ns", and "pageid" for an existing page.
            addProperty("title", title)
            if (extract == null) addProperty("missing", "") else add("extract", extract)
        }
        return JsonObject().apply {
            // A found article is always keyed "1" here; MediaWiki keys each page by its real page
            // id. The "-1" for a missing page matches MediaWiki only for a single missing title,
            // since it numbers several missing titles -1, -2 and so on.
            add("query", JsonObject().apply { add("pages", JsonObject().apply { add(if (extract == null) "-1" else "1", page) }) })
        }
    }

    /** An oEmbed answer for a known video (by its "v" parameter); 404 for any other, as YouTube does. */
    private fun video(url: String): Pair<Int, JsonElement> {
        // Only a "v=" parameter is read, so youtu.be or /shorts/ addresses, which YouTube's oEmbed
        // resolves, give 404 here. The host of the address is never checked, so any URL with a
        // known "v" value matches. The format parameter is ignored and the answer is always JSON.
        val id = url.substringAfter("v=", "").substringBefore('&')
        // The 404 body here is this server's JSON reply object with success 0, and serve sends it
        // as application/json; YouTube answers an unknown video with a plain-text "Not Found" body
        // instead.
        val video = state.getAsJsonObject("videos").get(id) ?: return 404 to reply(0, "Not Found")
        // The answer holds only the seeded fields (title and author_name for "volcano1");
        // YouTube's oEmbed answer also carries type, version, html, provider and thumbnail fields,
        // which this stub never returns.
        return ok(video)
    }

    private fun saveTimeOff(body: JsonObject): JsonObject {
        val info = body.getAsJsonObject("info") ?: JsonObject()
        val timeOffs = state.getAsJsonArray("timeOffs")
        val existing = timeOff(body.get("timeOffId").asInt)
        val requestType = body.get("requestType")?.asInt ?: 2
        if (requestType == 0 || requestType == 1) {
            existing ?: return reply(0, "not_found")
            if (requestType == 0) conflictWith(existing, existing.get("timeChunks").asJsonArray)?.let { return it }
            existing.addProperty("status", 1 - requestType)
            return reply(1, "Success").apply { addProperty("id", existing.get("id").asInt) }
        }
        val devices = body.getAsJsonObject("devices")
        val item = existing ?: JsonObject().apply {
            addProperty("id", (timeOffs.maxOfOrNull { it.asJsonObject.get("id").asInt } ?: 0) + 1)
            addProperty("tofStop", 0)
            val school = devices?.str("school")
            addProperty("schoolEmail", school)
            addProperty("profileId", devices?.get("profileId")?.takeIf { !it.isJsonNull }?.asInt ?: profileIdOf(school) ?: -1)
        }
        val chunks = info.getAsJsonArray("timeChunks") ?: item.getAsJsonArray("timeChunks") ?: JsonArray()
        if ((info.get("status")?.asInt ?: 1) == 1) conflictWith(item, chunks)?.let { return it }
        info.entrySet().filter { !it.value.isJsonNull }.forEach { item.add(it.key, it.value) }
        item.add("timeChunks", chunks)
        if (existing == null) timeOffs.add(item)
        return reply(1, "Success").apply { addProperty("id", item.get("id").asInt) }
    }

    private fun conflictWith(item: JsonObject, chunks: JsonArray): JsonObject? {
        val wanted = chunks.map { it.asInt }.toSet()
        val other = state.getAsJsonArray("timeOffs").map { it.asJsonObject }.firstOrNull {
            it.get("id") != item.get("id") && it.get("profileId") == item.get("profileId") &&
                it.get("status").asInt == 1 && it.getAsJsonArray("timeChunks").any { c -> c.asInt in wanted }
        } ?: return null
        return reply(0, "Overlaps with " + other.str("name")).apply { addProperty("conflictId", other.get("id").asInt) }
    }

    private fun savePause(body: JsonObject): JsonObject {
        val devices = state.getAsJsonArray("devices").map { it.asJsonObject }.filter {
            body.get("pauseAll")?.asInt == 1 ||
                (body.str("schoolEmail") != null && it.str("kidEmail") == body.str("schoolEmail")) ||
                (body.get("profileId")?.takeIf { p -> !p.isJsonNull }?.asInt == it.get("profileId").asInt)
        }
        if (devices.isEmpty()) return reply(0, "device_not_found")
        devices.forEach { it.addProperty("pause", body.get("status").asInt) }
        return reply(1, "Success")
    }

    /**
     * Adds or removes hub and school sites (status 1 allow, 0 deny) and sets the category genes. A
     * site added to one list leaves the other; one on the school's own list can't be added.
     */
    private fun manageRules(body: JsonObject): JsonObject {
        val school = body.getAsJsonObject("school")
        val rules = rules(body.get("profileId")?.takeIf { !it.isJsonNull }?.asInt ?: profileIdOf(school?.str("email")))
            ?: return reply(0, "not_found")
        val sites = rules.getAsJsonArray("sites")
        for ((part, gene) in listOf(body.getAsJsonObject("hub") to "baseGene", school to "schoolBaseGene")) {
            part ?: continue
            part.get("baseGene")?.takeIf { !it.isJsonNull }?.let { rules.addProperty(gene, it.asString) }
            for (site in part.getAsJsonArray("sites")?.map { it.asJsonObject }.orEmpty()) {
                val name = site.str("name")?.lowercase() ?: continue
                val old = sites.map { it.asJsonObject }.firstOrNull { it.str("name") == name }
                if (part.str("sitesAction") == "remove") {
                    old?.let { sites.remove(it) }
                } else if (rules.getAsJsonArray("schoolSites")?.any { it.asString == name } == true) {
                    return reply(0, "site_conflict_warning")
                } else if (old != null) {
                    old.add("status", site.get("status"))
                } else {
                    sites.add(JsonObject().apply {
                        addProperty("name", name)
                        addProperty("status", site.get("status").asInt)
                        addProperty("isConflict", 0)
                    })
                }
            }
        }
        return reply(1, "Success")
    }

    private fun rules(profileId: Int?): JsonObject? = state.getAsJsonObject("rules").getAsJsonObject(profileId.toString())

    private fun profileIdOf(kidEmail: String?): Int? = state.getAsJsonArray("profiles").map { it.asJsonObject }
        .firstOrNull { it.str("kidEmail").equals(kidEmail, true) }?.get("id")?.asInt

    private fun timeOff(id: Int): JsonObject? =
        state.getAsJsonArray("timeOffs").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }

    private fun knownEmail(email: String?) =
        if (email.equals(this.email, true)) reply(1, "Success") else reply(0, "email_not_found")

    private fun set(target: JsonObject, key: String, value: JsonElement?): JsonObject {
        target.add(key, value)
        return reply(1, "Success")
    }

    private fun ok(json: JsonElement) = 200 to json

    private fun reply(success: Int, message: String) = JsonObject().apply {
        addProperty("success", success)
        addProperty("message", message)
    }

    private fun data(value: JsonElement) = reply(1, "Success").apply { add("data", value.deepCopy()) }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    companion object {
        private const val MAX_FAILED_LOGINS = 5
        private const val LOGIN_DISABLED = "Too many failed attempts. Login disabled for 24hrs. Reset your password."

        private val SEED = """
        {
          "appInfo": {},
          "parentInfo": {"email": "parent@example.com", "parentId": 1, "parentType": 1, "isActivityFeedEnabled": true,
            "monitoringNotices": true, "monitoringNoticesUnread": true, "showScheduledOffTime": true,
            "storiesEnabled": true, "newActivity": true, "timezone": "-5.0", "locale": "en"},
          "devices": [
            {"dmac": "aa:bb:cc:00:00:01", "hostname": "Emma's laptop", "status": 1, "profileId": 1, "pause": 0,
             "kidEmail": "emma@school.example", "fname": "Emma", "lname": "Lee", "showPause": 1, "schoolMode": 0,
             "showFlagged": 1, "isAIChatEnabled": 1, "showDeflectedAiChatOnly": false, "showSocial": 1,
             "avatarId": 1, "avatarName": "avatar_1"},
            {"dmac": "aa:bb:cc:00:00:02", "hostname": "Noah's tablet", "status": 1, "profileId": 2, "pause": 0,
             "kidEmail": "noah@school.example", "fname": "Noah", "lname": "Lee", "showPause": 1, "schoolMode": 0,
             "showFlagged": 1, "isAIChatEnabled": 1, "showDeflectedAiChatOnly": false, "showSocial": 1,
             "avatarId": 2, "avatarName": "avatar_2"}
          ],
          "profiles": [
            {"id": 1, "name": "emma@school.example", "avatarPath": "avatar_1", "kidEmail": "emma@school.example", "baseGene": "0",
             "hasSchoolDevice": true, "showFlagged": true, "showSocialMedia": true},
            {"id": 2, "name": "noah@school.example", "avatarPath": "avatar_2", "kidEmail": "noah@school.example", "baseGene": "0",
             "hasSchoolDevice": true, "showFlagged": true, "showSocialMedia": true}
          ],
          "timeOffs": [
            {"id": 1, "schoolEmail": "emma@school.example", "status": 1, "profileId": 1, "name": "Bedtime",
             "color": "timeoff_bedtime", "tofStop": 0, "isBedtime": true, "customDays": 0,
             "timeChunks": ${(0..4).flatMap { day -> (55..71).map { it + day * 48 } }}},
            {"id": 2, "schoolEmail": "noah@school.example", "status": 0, "profileId": 2, "name": "Homework",
             "color": "timeoff_green", "tofStop": 0, "isBedtime": false, "customDays": 0,
             "timeChunks": ${(1..5).flatMap { day -> (43..49).map { it + day * 48 } }}}
          ],
          "rules": {
            "1": {"baseGene": "0", "schoolBaseGene": "0", "schoolMode": 1, "schoolLockValue": "0", "policyNamesId": "1",
                  "schoolSites": ["exam.example"],
                  "sites": [{"name": "games.example", "status": 0, "isConflict": 0},
                            {"name": "learning.example", "status": 1, "isConflict": 0}]},
            "2": {"baseGene": "0", "schoolBaseGene": "0", "schoolMode": 1, "schoolLockValue": "0", "policyNamesId": "2",
                  "sites": []}
          },
          "activities": [
            {"type": "site", "user": "emma@school.example", "keyword": "volcanoes", "category": "educational",
             "site": "learning.example", "path": "/volcanoes", "title": "Volcanoes",
             "timestampSecs": 1700000000, "timestampMillis": 1700000000000, "hostname": "Emma's laptop",
             "kind": "site", "profileId": 1, "avatarId": 1, "accessType": 1},
            {"type": "site", "user": "emma@school.example", "keyword": "fortnite", "category": "games",
             "site": "games.example", "path": "/", "title": "Games", "flagged": true,
             "timestampSecs": 1700000050, "timestampMillis": 1700000050000, "hostname": "Emma's laptop",
             "kind": "site", "profileId": 1, "avatarId": 1, "accessType": 2},
            {"type": "ai-chat", "user": "noah@school.example", "keyword": "homework help", "category": "conversational ai",
             "site": "chat.example", "title": "Homework help", "timestampSecs": 1700000100,
             "timestampMillis": 1700000100000, "hostname": "Noah's tablet", "kind": "ai-chat", "profileId": 2,
             "aiChatId": "chat-1", "avatarId": 2, "accessType": 3}
          ],
          "aiChats": {
            "chat-1": {"keyword": "homework help", "site": "chat.example", "totalPrompts": 2,
                       "summary": "Asked for help with a maths worksheet.",
                       "prompts": [{"msg": "How do I add fractions?", "isDeflected": false},
                                   {"msg": "Just give me the answers", "isDeflected": true}]}
          },
          "stories": [
            {"name": "emma@school.example",
             "educational": {"title": "Learning", "viewMoreCount": 0,
               "content": [{"id": 1, "site": "learning.example", "title": "Volcanoes",
                            "path": "/volcanoes", "timeStamp": 1700000000}]},
             "youtube": {"title": "Videos", "viewMoreCount": 2,
               "content": [{"id": 2, "site": "{base}/watch?v=volcano1", "timeStamp": 1700000200}]},
             "wikipedia": {"title": "Wikipedia",
               "content": [{"id": 3, "site": "{base}/wiki/Volcano", "title": "Volcano", "timeStamp": 1700000300}]},
             "searches": {"title": "Searches",
               "content": [{"id": 4, "site": "search.example", "path": "/search?q=lava", "keyword": "lava",
                            "timeStamp": 1700000400}]},
             "categoryWiseHits": {"title": "Activity snapshot",
               "content": [{"categoryId": 3, "categoryTitle": "Educational", "percent": 60, "count": 3},
                           {"categoryId": 4, "categoryTitle": "Games", "percent": 40, "count": 2}]}},
            {"name": "noah@school.example",
             "deflected_chats": {"title": "Deflected chats",
               "content": [{"id": 5, "site": "chat.example", "title": "Just give me the answers", "timeStamp": 1700000100}]},
             "ai_chat_activity_snapshot": {"title": "AI activity snapshot", "total_prompts": 2, "deflected_prompts": 1,
               "is_inschool_prompts_enabled": true, "is_outside_school_prompts_enabled": true,
               "usage_patterns": [{"label": "12am", "total_prompts": 0, "deflected_prompts": 0},
                                  {"label": "6am", "total_prompts": 0, "deflected_prompts": 0},
                                  {"label": "12pm", "total_prompts": 2, "deflected_prompts": 1},
                                  {"label": "6pm", "total_prompts": 0, "deflected_prompts": 0}],
               "usage_breakdown": [{"source_url": "chat.example", "total_prompts": 2, "deflected_prompts": 1}]}}
          ],
          "wiki": {"Volcano": "A volcano is an opening in a planet's crust through which lava, ash and gases escape."},
          "videos": {"volcano1": {"title": "How volcanoes erupt", "author_name": "Science Channel"}},
          "parentResources": [
            {"fid": null, "resources": [
              {"id": 1, "position": 1, "resource_type": "URL", "title": "Online safety guide",
               "description": "Tips for a safer internet at home.", "resource": "https://help.example/safety",
               "has_see_more": false},
              {"id": 2, "position": 2, "resource_type": "EMAIL", "title": "School help desk",
               "description": "Write to the school's help desk.", "resource": "helpdesk@school.example",
               "has_see_more": false}]}
          ],
          "notices": [
            {"id": 1, "studentEmail": "emma@school.example", "productTitle": "Web filter",
             "content": "Browsing on school devices is filtered during school hours.", "createdAt": 1700000000,
             "productType": "filter"}
          ],
          "notificationSettings": {"flaggedNotification": 1, "weeklyEmailSubscription": 1},
          "pushTokens": [],
          "ratings": []
        }
        """
    }
}

/** Starts the stand-in on the port given (or a free one) and prints where the app should point. */
fun main(args: Array<String>) {
    val backend = StandInBackend().start(args.firstOrNull()?.toInt() ?: 0)
    println("Stand-in backend: basepath=" + backend.basePath + " go_api_host=" + backend.baseUrl)
}
