/*
 * Acts as the transform function of a regex replace: each match's first capture group names a key
 * into rootViewVariables, and every template data under that key is rendered through the provider.
 * Each rendered syntax string is parsed into a JSONObject and collected into one JSONArray, whose
 * string form replaces the match.
 */
package com.sendbird.message.template.model

import com.sendbird.android.channel.SimpleTemplateData
import com.sendbird.message.template.consts.TemplateTheme
import com.sendbird.message.template.providers.MessageTemplateProvider
import com.sendbird.message.template.providers.TemplateVariablesTransformer
import org.json.JSONArray
import org.json.JSONObject

// Replaces a matched view variable with a JSON array of its rendered templates;
// leaves the match unchanged when the variable or any of its templates is unknown.
internal class ViewVariableReplacer(
    private val rootViewVariables: Map<String, List<SimpleTemplateData>>,
    private val provider: MessageTemplateProvider,
    private val theme: TemplateTheme,
    private val transformer: TemplateVariablesTransformer?,
) : Function1<MatchResult, CharSequence> {
    override fun invoke(matchResult: MatchResult): CharSequence {
        // A match whose first group did not take part yields null here and is returned unchanged.
        return matchResult.groups[1]?.let {
            val viewVariableKeyToFind = it.value
            val viewVariables = rootViewVariables[viewVariableKeyToFind] ?: return matchResult.value
            val viewVariablesArray = JSONArray()
            for (viewVariable in viewVariables) {
                // Returning from inside the loop drops entries already added, so one unknown key
                // leaves the whole match as it was.
                val viewModel = provider.provide(viewVariable.key) ?: return matchResult.value
                // The same rootViewVariables, theme and transformer are passed along to every
                // template's getTemplateSyntax call.
                viewVariablesArray.put(
                    JSONObject(
                        viewModel
                            .getTemplateSyntax(
                                theme,
                                provider,
                                viewVariable.variables,
                                rootViewVariables,
                                transformer,
                            ),
                    ),
                )
            }
            viewVariablesArray.toString()
        } ?: matchResult.value
    }
}
