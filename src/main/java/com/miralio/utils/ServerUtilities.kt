/*
 * Sends this device's push token, account email, locale and package name to the backend's push
 * registration endpoint. register builds a JSON body and a POST carrying the API and app keys from
 * AppConfigurations. It then enqueues the call and returns at once. The outcome never reaches the
 * caller: a failure is only printed, and a response is closed unread.
 */
package com.miralio.utils

import android.content.Context
import com.miralio.core.helpers.AppConfigurations
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/** Registers this device's push token with the app builder's backend. */
object ServerUtilities {
    /**
     * One shared client, so every registration reuses the same connection pool and dispatcher
     * threads.
     */
    private val client = OkHttpClient()

    @JvmStatic
    fun register(context: Context, email: String, deviceId: String, locale: String, token: String) {
        // The six keys here are the whole request body; the platform is fixed as "android" and the
        // package name comes from the context.
        val body = JSONObject()
            .put("accountEmail", email)
            .put("deviceId", deviceId)
            .put("locale", locale)
            .put("token", token)
            .put("packageName", context.packageName)
            .put("platform", "android")
        // The path is appended by plain string concatenation, so the base URL must end with a
        // slash for the two to join.
        val request = Request.Builder()
            .url(AppConfigurations.getApplyzeBaseURL() + "push/register")
            .header("apiKey", AppConfigurations.getApiKey())
            .header("appKey", AppConfigurations.getAppKey())
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        // enqueue runs the call on OkHttp's background threads; both callbacks run there too, not
        // on the main thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Connection or I/O failures are printed and dropped, with no retry.
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                // Any status code, including errors, lands here; closing releases the connection
                // back to the pool.
                response.close()
            }
        })
    }
}
