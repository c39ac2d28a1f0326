package com.miralio.calendly.network

import android.os.Handler
import android.os.Looper
import com.miralio.calendly.constants.CalendlyConstants
import com.miralio.core.helpers.AppConfigurations
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Calendly API v2 service. Its base URL is the app setting "calendlyBaseURL"; every
 * request carries the screen's token as a bearer token. Answers are handed over on the main thread.
 */
class CalendlyNetworkManager {

    val calendlyService: CalendlyServiceInterface? = AppConfigurations.get("calendlyBaseURL")
        .takeIf { it.isNotEmpty() }
        ?.let { baseUrl ->
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    chain.proceed(
                        chain.request().newBuilder()
                            .header("Authorization", "Bearer " + CalendlyConstants.TOKEN)
                            .build()
                    )
                }
                .build()
            Retrofit.Builder()
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .client(client)
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CalendlyServiceInterface::class.java)
        }
}
