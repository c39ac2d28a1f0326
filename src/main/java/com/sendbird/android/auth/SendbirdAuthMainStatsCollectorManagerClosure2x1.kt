/*
 * Binds sendStat to a SendbirdAuthMain receiver, so the call can be passed wherever a one-argument
 * function from UploadStatsRequest to Response<JsonObject> is expected.
 */
package com.sendbird.android.auth

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.commands.api.stat.UploadStatsRequest
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SendbirdAuthMainStatsCollectorManagerClosure2x1(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    SendbirdAuthMain::class.java,
    "sendStat",
    "sendStat(Lcom/sendbird/android/auth/network/commands/api/stat/UploadStatsRequest;)Lcom/sendbird/android/auth/internal/utils/Response;",
    0
), Function1<UploadStatsRequest, Response<JsonObject>> {
    /**
     * The stored receiver is cast on every call; any receiver that is not a SendbirdAuthMain
     * throws ClassCastException.
     */
    override fun invoke(p1: UploadStatsRequest) = (receiver as SendbirdAuthMain).sendStat(p1)
}
