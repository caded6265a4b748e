/*
 * Builds OkHttp clients and Retrofit services. createClient returns a builder whose interceptors
 * run in the order they were added: host override, logging, error mapping, then optional language
 * query encoding. Callers may add more interceptors, such as the one from authInterceptor, before
 * build(). They then pass the client to createService with a base URL. The host override reads a
 * system property on each request, and the other interceptors hold no state.
 */
package app.client

import app.encoding.QueryEncoder
import com.google.common.collect.Sets
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

abstract class ApiClient {

    companion object ClientFactory {

        /**
         * Added before the language interceptor, so it maps failures from everything after it in
         * the chain. A 401 response is closed and becomes UnauthorizedException, other I/O
         * failures become NetworkException, and anything else is rethrown unchanged.
         */
        class ErrorInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                try {
                    val response = chain.proceed(request)
                    if (response.code == 401) {
                        response.close()
                        throw UnauthorizedException()
                    }
                    return response
                } catch (t: Throwable) {
                    t.printStackTrace()
                    when (t) {
                        is SocketTimeoutException -> {
                            throw NetworkException()
                        }
                        is UnknownHostException -> throw NetworkException()
                        is ConnectionShutdownException -> throw NetworkException()
                        is UnauthorizedException -> {
                            throw t
                        }
                        is IOException -> {
                            throw NetworkException()
                        }
                        else -> {
                            throw t
                        }
                    }
                }
            }
        }

        // Passes the "lang" and "_lang" query parameters through QueryEncoder.
        class LanguageQueryInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val url = request.url

                val langNames = setOf("lang", "_lang")

                // Only names that are present in the URL are processed, and a request with neither
                // name goes through unchanged.
                val paramsToEncode = Sets.intersection(url.queryParameterNames, langNames)

                if (paramsToEncode.isNotEmpty()) {
                    val newUrlBuilder = url.newBuilder()

                    paramsToEncode.forEach { name ->
                        val value = url.queryParameter(name)!!
                        // queryParameter gives the first value and setQueryParameter replaces all
                        // values of that name, so ?lang=en&lang=fr leaves only the encoded en.
                        val encodedValue = QueryEncoder.encode(
                            value
                        )

                        // The builder treats the value as unencoded and percent-encodes it again
                        // when the URL is built.
                        newUrlBuilder.setQueryParameter(name, encodedValue)
                    }

                    val newRequest = request.newBuilder()
                        .url(newUrlBuilder.build())
                        .build()

                    return chain.proceed(
                        newRequest
                    )
                }

                return chain.proceed(
                    request
                )
            }
        }

        // When the system property "forextest.api" is set (e.g. "http://127.0.0.1:8080"), every
        // request goes to that server instead of its own host; path and query stay as they are.
        class ApiHostInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                // The property is read on every request, so setting or clearing it takes effect
                // from the next call. A value that is not an http or https URL makes toHttpUrl
                // throw. If the value gives no port, the scheme's default port is used.
                val api = System.getProperty("forextest.api")?.toHttpUrl() ?: return chain.proceed(request)
                val url = request.url.newBuilder().scheme(api.scheme).host(api.host).port(api.port).build()
                return chain.proceed(request.newBuilder().url(url).build())
            }
        }

        private fun createBaseBuilder(): OkHttpClient.Builder {
            return OkHttpClient.Builder()
                .addInterceptor(ApiHostInterceptor())
        }

        private fun addBearerHeader(
            token: String,
            chain: Interceptor.Chain
        ): Response {
            val request = chain.request()
            val requestBuilder = request.newBuilder()
            val headerBuilder = request.headers.newBuilder()
            // add appends, so a request that already has an Authorization header ends up with two.
            headerBuilder.add("Authorization", "Bearer $token")
            requestBuilder.headers(headerBuilder.build())
            return chain.proceed(requestBuilder.build())
        }

        /**
         * The token is fixed when the interceptor is made. createClient does not install it, so
         * callers add it to the builder themselves.
         */
        fun authInterceptor(token: String): Interceptor {
            return Interceptor {
                addBearerHeader(token, it)
            }
        }

        /**
         * Returns the builder so callers can add interceptors before build(). The timeout is in
         * seconds and applies to connect, read and write separately, so the default allows 20
         * seconds for each.
         */
        fun createClient(timeout: Long = 20, encodeLanguage: Boolean = true): OkHttpClient.Builder {
            val logInterceptor = HttpLoggingInterceptor()
            val errorInterceptor = ErrorInterceptor()
            val languageInterceptor = LanguageQueryInterceptor()

            // At NONE the logging interceptor passes requests through without writing anything.
            logInterceptor.level = HttpLoggingInterceptor.Level.NONE

            val builder = createBaseBuilder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor)
                .addInterceptor(errorInterceptor)
            // Language parameter encoding is installed only when encodeLanguage is true.
            if (encodeLanguage) {
                builder.addInterceptor(languageInterceptor)
            }
            return builder
        }


        /**
         * Retrofit throws IllegalArgumentException unless baseUrl ends in a slash; the service's
         * relative paths are appended to it.
         */
        fun <T> createService(
            clazz: Class<T>,
            client: OkHttpClient,
            baseUrl: String,
            converterFactory: Converter.Factory = GsonConverterFactory.create(Gson())
        ): T {

            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .build()
            return retrofit.create(clazz)
        }
    }
}
