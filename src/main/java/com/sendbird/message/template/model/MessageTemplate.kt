/*
 * Holds a message template read from JSON, keeping its UI and data templates as raw JSON text, and
 * renders the UI template in two regex passes. getTemplateSyntax first fills brace placeholders
 * from theme colors, an optional transformer, then caller data. It then hands quoted "{@name}"
 * placeholders to ViewVariableReplacer. toString and fromJson both go through the shared
 * JsonParser.json instance.
 */
package com.sendbird.message.template.model

import com.sendbird.android.channel.SimpleTemplateData
import com.sendbird.message.template.consts.TemplateTheme
import com.sendbird.message.template.internal.consts.JsonElementToStringSerializer
import com.sendbird.message.template.internal.model.CSVColor
import com.sendbird.message.template.internal.singleton.JsonParser
import com.sendbird.message.template.providers.MessageTemplateProvider
import com.sendbird.message.template.providers.TemplateVariablesTransformer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonPrimitive

@Serializable
public data class MessageTemplate(
    @SerialName("key") public val templateKey: String,
    @SerialName("created_at") public val createdAt: Long,
    @SerialName("updated_at") public val updatedAt: Long,
    @SerialName("name") public val name: String? = null,
    @SerialName("ui_template") @Serializable(with = JsonElementToStringSerializer::class) private val _uiTemplate: String,
    @SerialName("data_template") @Serializable(with = JsonElementToStringSerializer::class) public val dataTemplate: String = "{}",
    @SerialName("color_variables") private val _colorVariables: Map<String, String>
) {
    // Anything longer than an empty "{}" object counts as a data template.
    public val isDataTemplate: Boolean
        get() = dataTemplate.length > 2

    override fun toString(): String {
        return JsonParser.json.encodeToString(this)
    }

    public companion object {
        @JvmStatic
        public fun fromJson(value: String): MessageTemplate? {
            // Malformed JSON or a missing required field such as key or created_at makes
            // decodeFromString throw rather than return null.
            return JsonParser.json.decodeFromString<MessageTemplate>(value)
        }
    }

    /**
     * @suppress
     */
    internal fun getTemplateSyntax(
        theme: TemplateTheme,
        provider: MessageTemplateProvider,
        variables: Map<String, String>,
        viewVariables: Map<String, List<SimpleTemplateData>> = mapOf(),
        variablesTransformer: TemplateVariablesTransformer? = null
    ): String {
        // Plain placeholders go first. The first pass also sees "{@name}" but leaves it untouched
        // unless some lookup yields a value for "@name", so the second pass still finds it.
        val replacedTemplate = replaceVariables(_uiTemplate, variables, theme, variablesTransformer)
        return replaceViewVariables(
            template = replacedTemplate,
            rootViewVariables = viewVariables,
            theme = theme,
            provider = provider,
            variablesTransformer = variablesTransformer
        )
    }

    private fun replaceVariables(
        template: String,
        variables: Map<String, String>,
        theme: TemplateTheme,
        variablesTransformer: TemplateVariablesTransformer? = null
    ): String {
        // Only brace pairs with no brace inside match. For example, "{title}" yields the name
        // title, while a nested JSON object is never matched as a whole.
        return Regex(pattern = "\\{([^{}]+)\\}").replace(template) { matchResult ->
            val variableName = matchResult.groups[1]?.value ?: return@replace matchResult.value

            // Color variables take precedence over everything else. If the color has no hex string
            // for this theme, the placeholder text is kept.
            _colorVariables[variableName]?.let {
                println("++ color variable key=$variableName, value=$it")
                return@replace CSVColor(it).getColorHexString(theme) ?: matchResult.value
            }

            if (variablesTransformer !== null) {
                variablesTransformer.transform(
                    messageTemplate = this@MessageTemplate,
                    theme = theme,
                    variableName = variableName,
                )?.let { return@replace it }
            }

            // Data values are checked last. A name found nowhere falls through and the original
            // "{name}" stays in the output.
            if (variables.isNotEmpty()) {
                variables[variableName]?.let {
                    println("++ data variable key=$variableName, value=$it")
                    return@replace escapeJsonValue(it)
                }
            }

            return@replace matchResult.value
        }
    }

    private fun escapeJsonValue(value: String): String {
        val quoted = JsonPrimitive(value).toString()
        return quoted.substring(1, quoted.length - 1)
            .replace("{", "\\u007B")
            .replace("}", "\\u007D")
    }

    private fun replaceViewVariables(
        template: String,
        rootViewVariables: Map<String, List<SimpleTemplateData>>,
        theme: TemplateTheme,
        provider: MessageTemplateProvider,
        variablesTransformer: TemplateVariablesTransformer? = null
    ): String {
        // The pattern includes the enclosing quotes. The replacer's output therefore substitutes
        // the whole quoted JSON string value, quotes included.
        return Regex(pattern = "\\\"\\{@([^{}]+)\\}\\\"")
            .replace(
                input = template,
                transform = ViewVariableReplacer(
                    rootViewVariables = rootViewVariables,
                    provider = provider,
                    theme = theme,
                    transformer = variablesTransformer
                )::invoke
            )
    }
}
