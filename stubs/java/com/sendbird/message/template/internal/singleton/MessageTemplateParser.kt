// Stands in for the message-template library's parser of a filled-in template's JSON text.
package com.sendbird.message.template.internal.singleton

import com.sendbird.message.template.model.TemplateParams

internal object MessageTemplateParser {
    fun parse(templateSyntax: String): TemplateParams =
        JsonParser.json.decodeFromString(TemplateParams.serializer(), templateSyntax)
}
