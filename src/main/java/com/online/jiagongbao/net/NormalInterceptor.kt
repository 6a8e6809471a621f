/*
 * Adds fixed client headers to each request, plus the stored token header when there is one. It
 * then rewrites JSON object bodies before Retrofit parses them: rows is copied into data, data is
 * dropped when code is not 200, and a 401 clears the stored token.
 */
package com.online.jiagongbao.net

import com.online.jiagongbao.util.LoginInfoUtil

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONObject

class NormalInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().addHeader("appVersion", "1.1.4")
            .addHeader("platform", "Android").addHeader("appPlatform", "1")
        val token = LoginInfoUtil.getToken()
        // A null or empty token sends the request without the token header.
        if (token.isNullOrEmpty()) {
            return handleResponse(chain, request.build())
        } else {

            return handleResponse(
                chain, request.addHeader(
                    "X-Access-ToKen",
                    token
                ).build()
            )
        }

    }

    private fun handleResponse(chain: Interceptor.Chain, request: Request): Response {
        val response = chain.proceed(request)
        val responseBody = response.body
        // A body can be read only once, so the text is kept and a new body is built from it at the
        // end.
        var json: String? = responseBody?.string()
        // Only a JSON object is reworked; any other body (plain text, an error page) goes on as it is.
        if (!json.isNullOrEmpty() && json.trimStart().startsWith("{")) {
            //"code"处理
            val jsonObject = JSONObject(json)
            // Example: {"code":200,"rows":[1]} becomes {"code":200,"rows":[1],"data":[1]}.
            if (jsonObject.opt("rows") != null) {
                jsonObject.put("data", jsonObject.opt("rows"))
            }
            // optInt gives 0 when code is missing, so such a body also loses data.
            if (jsonObject.optInt("code") != REQUEST_SUCCESS) {
                jsonObject.remove("data")
            }
            if (jsonObject.optInt("code") == REQUEST_TOKEN_INVALID) {
                LoginInfoUtil.clearToken()
            }
            json = jsonObject.toString()
        }


        // A missing body becomes an empty one, keeping the original content type.
        return response.newBuilder()
            .body(ResponseBody.create(response.body?.contentType(), json ?: ""))
            .build()
    }
}
