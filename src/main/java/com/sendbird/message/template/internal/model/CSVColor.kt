/*
 * Holds comma-separated color strings, one per theme, and resolves a theme's entry to a hex string
 * or a parsed color int.
 */
package com.sendbird.message.template.internal.model

import android.graphics.Color
import com.sendbird.message.template.consts.TemplateTheme
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable

@Serializable
data class CSVColor(
    private val color: String
) {
    fun getColor(
        theme: TemplateTheme
    ): Int {
        return Color.parseColor(this.getColorHexString(theme))
    }

    @JvmOverloads
    fun getColorHexString(
        theme: TemplateTheme? = null
    ): String {
        return theme?.let {
            val colorArray = color.split(",")
            when {
                colorArray.isEmpty() -> throw SerializationException("color value must have value")
                // A single entry serves every theme.
                colorArray.size == 1 -> colorArray[0]
                else -> {
                    // The theme value indexes the list: with "#FFFFFF,#000000" and value 1 the
                    // result is "#000000"; an index past the end throws.
                    colorArray[it.value]
                }
            }
        } ?: run {
            // Without a theme, the whole unsplit string is returned.
            color
        }
    }
}
