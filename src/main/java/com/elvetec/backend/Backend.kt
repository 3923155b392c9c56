/*
 * Builds the single Retrofit IBackend the app uses and keeps the session token its requests carry.
 * getInstance creates it once under a lock, loading any stored token from preferences. The OkHttp
 * client adds fixed JSON and platform headers plus the current token to every request. Gson maps
 * snake_case fields and a fixed date format.
 */
package com.elvetec.backend

import android.content.Context
import com.elvetec.MyPrefs_
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class Backend {
    companion object {

        /**
         * Read only in buildInstance, so it must be set before the first getInstance call to take
         * effect.
         */
        var networkInterceptor: Interceptor? = null
        /**
         * Read only while building, like networkInterceptor: set it before the first getInstance.
         */
        var baseUrl = "https://backend.example/api/v1/"
        /**
         * Read by the header interceptor on every request; null means no Auth-Token header is
         * sent.
         */
        internal var sessionToken: String? = null
        @Volatile
        private var INSTANCE: IBackend? = null

        /**
         * Builds the instance only on the first call; later calls return it and ignore their
         * context.
         */
        fun getInstance(context: Context): IBackend {
            synchronized(this) {
                if (INSTANCE == null) {
                    INSTANCE = buildInstance(context)
                }
                return INSTANCE!!
            }
        }

        /**
         * Changes only the in-memory token, which applies to the next request sent.
         */
        fun refreshSessionToken(token: String) {
            sessionToken = token
        }

        private fun buildInstance(context: Context): IBackend {
            val loggingInterceptor = HttpLoggingInterceptor()
            // At NONE the logging interceptor writes nothing.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

            val myPrefs = MyPrefs_(context)
            // A stored token is loaded once here, when the instance is built.
            val sessionToken = myPrefs.sessionToken().getOr(null)
            if (sessionToken != null) refreshSessionToken(sessionToken)

            val okBuilder = OkHttpClient.Builder()
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        val requestBuilder = request.newBuilder()
                        requestBuilder.addHeader("Content-Type", "application/json; charset=UTF-8")
                        requestBuilder.addHeader("Accept", "application/json; charset=UTF-8")
                        requestBuilder.addHeader("Platform", "Android")
                        requestBuilder.addHeader("Version", "1.2.0")
                        // Read at request time so refreshed tokens are picked up
                        Backend.sessionToken?.let { requestBuilder.addHeader("Auth-Token", it) }

                        return chain.proceed(requestBuilder.build())
                    }
                })
                .addInterceptor(loggingInterceptor)

            // Added as a network interceptor, it sees requests after the application interceptors
            // above, headers included.
            if (networkInterceptor != null) {
                okBuilder.addNetworkInterceptor(networkInterceptor!!)
            }

            val httpClient = okBuilder.build()

            // For example, a field named createdAt maps to created_at, and dates parse in a form
            // such as 2020-01-31 14:05:00.
            val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()

            // The Rx adapter lets IBackend methods return Observable and Maybe.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
                .create(IBackend::class.java)
        }
    }
}
