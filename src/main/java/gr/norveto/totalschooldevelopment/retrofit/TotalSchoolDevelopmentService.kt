package gr.norveto.totalschooldevelopment.retrofit

import gr.norveto.totalschooldevelopment.utilities.GlobalSettings
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit clients of [TotalSchoolDevelopmentApi]. The system property "tsd.baseUrl"
 * overrides the base URL (e.g. a stand-in server for tests).
 */
object TotalSchoolDevelopmentService {

    private const val BASE_URL = "https://api.schoolportal.example/"

    /**
     * Without MyOauthInterceptor: the token refresh goes through this client, so a 401 there is
     * returned instead of waiting for a refresh.
     */
    fun createTSDService(): TotalSchoolDevelopmentApi {
        // No interceptor is added, so nothing is added to requests.
        return createService(clientBuilder())
    }

    /**
     * Sends [authKey] with every call, refreshing it on a 401 (see [MyOauthInterceptor]).
     */
    fun createAuthenticatedTSDService(authKey: String): TotalSchoolDevelopmentApi {
        val interceptor = MyOauthInterceptor.getInstance()
        interceptor.setAuthKey(authKey)
        return createService(clientBuilder().addInterceptor(interceptor))
    }

    // Timeouts in seconds, as stored from the remote config
    private fun clientBuilder(): OkHttpClient.Builder {
        // Each of connect, read and write gets the full timeout. No overall call timeout is set,
        // so one call can run longer than the setting.
        val timeout = GlobalSettings.getTimeout().toLong()
        return OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
    }

    /**
     * Each service gets its own OkHttpClient, so clients share no connection pool.
     */
    private fun createService(builder: OkHttpClient.Builder): TotalSchoolDevelopmentApi {
        // Retrofit rejects a base URL without a trailing slash, and this applies to the
        // tsd.baseUrl override as well.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("tsd.baseUrl") ?: BASE_URL)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(TotalSchoolDevelopmentApi::class.java)
    }
}
