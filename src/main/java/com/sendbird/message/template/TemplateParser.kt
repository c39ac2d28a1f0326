/*
 * Looks up a template by key through the provider, expands it into syntax for the given theme and
 * variables, and parses that syntax into TemplateParams. Two error codes come out of it: 801000
 * when the provider has no template for the key, and 801001 for any exception raised while
 * expanding or parsing.
 */
package com.sendbird.message.template

import com.sendbird.android.channel.SimpleTemplateData
import com.sendbird.android.exception.SendbirdException
import com.sendbird.message.template.consts.TemplateTheme
import com.sendbird.message.template.internal.singleton.MessageTemplateParser
import com.sendbird.message.template.model.TemplateParams
import com.sendbird.message.template.providers.MessageTemplateProvider
import com.sendbird.message.template.providers.TemplateVariablesTransformer

class TemplateParser @JvmOverloads constructor(
    private val provider: MessageTemplateProvider,
    private val variablesTransformer: TemplateVariablesTransformer? = null,
) {
    @Throws(SendbirdException::class)
    fun parse(
        key: String,
        theme: TemplateTheme,
        dataVariables: Map<String, String>,
        viewVariables: Map<String, List<SimpleTemplateData>> = emptyMap(),
    ): TemplateParams {
        // A null from the provider means no template exists for this key, so this throws before
        // the try block and the error keeps code 801000.
        val template = provider.provide(key)
            ?: throw SendbirdException("Template must exist", 801000)

        return try {
            val syntax = template.getTemplateSyntax(
                theme,
                provider,
                dataVariables,
                viewVariables,
                variablesTransformer
            )
            // Only the exception's message is carried into the new SendbirdException, so callers
            // see code 801001 whether expansion or parsing failed.
            MessageTemplateParser.parse(syntax)
        } catch (e: Exception) {
            throw SendbirdException(
                "Failed to parse template, detail=${e.message}",
                801001
            )
        }
    }

    companion object {
        @JvmStatic
        @Throws(SendbirdException::class, Exception::class)
        fun parse(templateSyntax: String): TemplateParams {
            // Unlike the instance parse, parser exceptions pass through here unwrapped and carry
            // no 801001 code.
            return MessageTemplateParser.parse(templateSyntax)
        }
    }
}
