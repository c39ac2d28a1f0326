/*
 * Builds a POST request that submits a filled-in message form. The form's own id selects the
 * endpoint. The body pairs the message id with one entry per form item, and each entry holds that
 * item's id and its draft values.
 */
package com.sendbird.android.internal.network.commands.api.message

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toJsonArray
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.message.MessageForm
import okhttp3.RequestBody

internal class SubmitMessageFormRequest(
    private val messageId: Long,
    private val messageForm: MessageForm,
) : PostRequest {
    /**
     * The path uses the form id, not the message id, and the message id travels only in the body.
     */
    override val url =
        String.format(
            ChatApi.FORMS_FORMID_SUBMIT.publicUrl(),
            messageForm.id
        )
    override var isCurrentUserRequired: Boolean = false
    override val requestBody: RequestBody
        get() {
            return JsonObject().apply {
                addProperty("message_id", messageId)
                add(
                    "items",
                    JsonArray().apply {
                        // Every item in the form is written, in the form's own order, whether or
                        // not the user filled it in.
                        messageForm.items.forEach {
                            add(
                                JsonObject().apply {
                                    addProperty("form_item_id", it.id)
                                    // An item with no draft values still sends an empty values
                                    // array instead of dropping the key.
                                    add("values", it.draftValues?.toJsonArray() ?: emptyList<String>().toJsonArray())
                                }
                            )
                        }
                    }
                )
            }.toRequestBody()
        }
}
