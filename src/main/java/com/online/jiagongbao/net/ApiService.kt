/*
 * Declares the server calls: login posts a map as its JSON body, getSmsCode sends one as query
 * parameters.
 */
package com.online.jiagongbao.net

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Keeps Kotlin from writing the Map value type as a wildcard in Java signatures, which Retrofit
 * rejects.
 */
@JvmSuppressWildcards
interface ApiService {

    @POST("sys/login")
    fun login(@Body map: Map<String, Any>): Observable<BaseModel<LoginInfo>>
    @GET("sys/randomCode")
    fun getSmsCode(@QueryMap map: Map<String, Any>): Observable<BaseModel<Any>>
}
