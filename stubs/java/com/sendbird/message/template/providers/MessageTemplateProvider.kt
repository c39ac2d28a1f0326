// Stands in for the message-template library's source of templates by key.
package com.sendbird.message.template.providers

import com.sendbird.message.template.model.MessageTemplate

fun interface MessageTemplateProvider {
    /** The template of this key, or null when there is none. */
    fun provide(key: String): MessageTemplate?
}
