package com.online.jiagongbao.net

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object Api {

    /**
     * Built once on first use and shared by every caller, so all requests reuse one client and its
     * interceptor.
     */
    private val api: ApiService by lazy {
        val okHttpClient = OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(NormalInterceptor())
                .build()

        // Scalars is registered before Gson, so String and primitive bodies are taken raw and
        // everything else is parsed as JSON.
        // The base URL is a setting (system property api.baseUrl), so runs can point it at a server
        // on this machine.
        Retrofit.Builder().baseUrl(System.getProperty("api.baseUrl", "https://app.service.example/jeecg-boot/"))
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
    }

    fun get(): ApiService {
        return api
    }
}
