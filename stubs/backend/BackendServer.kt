// Stand-in for the app's backend (a server that can't be had here): the two calls of
// net/ApiService.kt on this machine. Users come from users.json beside the stubs; sys/randomCode
// makes a code for a phone and prints it as an SMS would; sys/login checks a password, an issued
// code (loginType 2) or a carrier token naming the SIM's number (loginType 1).
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import kotlin.random.Random

class BackendServer private constructor(private val server: HttpServer) {
    class User(val username: String, val phone: String, val password: String, val userId: String, val role: List<String>, val first: List<String>)

    companion object {
        private val gson = Gson()

        /** Starts on 127.0.0.1 (port 0: any free port); the base URL for Api is [baseUrl]. */
        fun start(port: Int): BackendServer {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            return BackendServer(server).also { server.start() }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            println("backend at " + start(args.firstOrNull()?.toInt() ?: 8080).baseUrl)
        }
    }

    private val users: List<User> = javaClass.getResourceAsStream("/users.json")!!.reader().use {
        gson.fromJson(it, Array<User>::class.java).toList()
    }
    /** The codes issued, by phone: what the SMS would carry. */
    val codes = mutableMapOf<String, String>()
    val baseUrl = "http://127.0.0.1:${server.address.port}/jeecg-boot/"

    init {
        server.createContext("/jeecg-boot/sys/randomCode") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val phone = query["phone"].orEmpty()
            if (!phone.matches(Regex("\\d{11}"))) {
                reply(exchange, 500, "手机号格式错误", null)
            } else {
                val code = "%06d".format(Random.nextInt(1000000))
                synchronized(codes) { codes[phone] = code }
                println("[SMS to $phone] 您的验证码是 $code")
                reply(exchange, 200, "发送成功", null)
            }
        }
        server.createContext("/jeecg-boot/sys/login") { exchange ->
            val body = gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
            val username = body.get("username")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
            val user = when (body.get("loginType")?.asInt) {
                1 -> users.find { username.startsWith("sim:") && it.phone == username.removePrefix("sim:") }
                2 -> synchronized(codes) {
                    val issued = codes[username] == body.get("captcha")?.asString && codes.remove(username) != null
                    if (issued) users.find { it.phone == username } else null
                }
                else -> users.find { (it.username == username || it.phone == username) && it.password == body.get("password")?.asString }
            }
            if (user == null) {
                reply(exchange, 500, if (body.get("loginType") == null) "用户名或密码错误" else "验证失败", null)
            } else {
                val info = mapOf("token" to UUID.randomUUID().toString(), "userId" to user.userId, "role" to user.role, "first" to user.first)
                reply(exchange, 200, "登录成功", info)
            }
        }
    }

    private fun reply(exchange: HttpExchange, code: Int, message: String, result: Any?) {
        val json = gson.toJson(mapOf("code" to code, "message" to message, "result" to result, "success" to (code == 200)))
        val bytes = json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    fun stop() = server.stop(0)
}
