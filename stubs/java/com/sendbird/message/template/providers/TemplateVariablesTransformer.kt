// Stands in for the message-template library's hook that supplies a variable's value before the data variables.
package com.sendbird.message.template.providers

import com.sendbird.message.template.consts.TemplateTheme
import com.sendbird.message.template.model.MessageTemplate

fun interface TemplateVariablesTransformer {
    /** The value of the variable, or null to leave it to the template's data variables. */
    fun transform(messageTemplate: MessageTemplate, theme: TemplateTheme, variableName: String): String?
}
