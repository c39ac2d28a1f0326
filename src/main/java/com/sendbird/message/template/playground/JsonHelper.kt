/*
 * Checks, pretty-prints and colors JSON text for display, using org.json for parsing and a
 * hand-written character scanner for coloring. isValidJson and formatJson trim the input and pick
 * JSONObject or JSONArray by its first character. highlightJson scans the untrimmed text and sets
 * ForegroundColorSpans at offsets of that same string. The scanner helpers share index
 * conventions: findStringEnd returns the closing quote's index or -1, and findNumberEnd returns
 * one past the number's last character.
 */
package com.sendbird.message.template.playground

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonHelper {
    
    // JSON Syntax Colors
    private val JSON_KEY_COLOR = Color.parseColor("#0066CC")    // Blue
    private val JSON_STRING_COLOR = Color.parseColor("#008000") // Green
    private val JSON_NUMBER_COLOR = Color.parseColor("#FF6600") // Orange
    private val JSON_BOOLEAN_COLOR = Color.parseColor("#800080") // Purple
    private val JSON_NULL_COLOR = Color.parseColor("#808080")    // Gray
    
    data class ValidationResult(val isValid: Boolean, val message: String)
    
    /**
     * Parses only to validate and discards the parsed value. Leading whitespace is allowed, so "
     * [1,2] " reports "Valid JSON Array", "abc" fails the first-character check, and "{" reaches
     * the JSONException branch.
     */
    fun isValidJson(jsonString: String): ValidationResult {
        return try {
            val trimmed = jsonString.trim()
            if (trimmed.isEmpty()) {
                return ValidationResult(false, "Empty JSON")
            }
            
            when {
                trimmed.startsWith("{") -> {
                    JSONObject(trimmed)
                    ValidationResult(true, "Valid JSON Object")
                }
                trimmed.startsWith("[") -> {
                    JSONArray(trimmed)
                    ValidationResult(true, "Valid JSON Array")
                }
                else -> {
                    ValidationResult(false, "JSON must start with { or [")
                }
            }
        } catch (e: JSONException) {
            ValidationResult(false, "Invalid JSON: ${e.message}")
        }
    }
    
    /**
     * Returns the input unchanged and untrimmed when it starts with neither { nor [ or fails to
     * parse. The indent argument is the number of spaces per nesting level passed to toString.
     */
    fun formatJson(jsonString: String, indent: Int = 2): String {
        return try {
            val trimmed = jsonString.trim()
            when {
                trimmed.startsWith("{") -> {
                    val jsonObject = JSONObject(trimmed)
                    jsonObject.toString(indent)
                }
                trimmed.startsWith("[") -> {
                    val jsonArray = JSONArray(trimmed)
                    jsonArray.toString(indent)
                }
                else -> jsonString
            }
        } catch (e: JSONException) {
            jsonString
        }
    }
    
    /**
     * Exceptions during scanning are swallowed, so the builder keeps whatever spans were set
     * before the failure. Offsets line up because the builder is created from the same string.
     */
    fun highlightJson(jsonString: String): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(jsonString)
        
        try {
            highlightJsonSyntax(spannableString, jsonString)
        } catch (e: Exception) {
            // If highlighting fails, return the original text
        }
        
        return spannableString
    }
    
    private fun highlightJsonSyntax(spannable: SpannableStringBuilder, text: String) {
        var i = 0
        
        // Single forward pass. Each branch leaves i on the last character of its token, so the
        // closing i++ lands on the next one. Braces, commas and whitespace match no branch and are
        // passed over.
        while (i < text.length) {
            val char = text[i]
            when {
                // An escaped quote does not start a string
                char == '"' && (i == 0 || text[i - 1] != '\\') -> {
                    // A whole string is consumed in one step, so digits or words inside it never
                    // reach the number, boolean or null branches. An unterminated string gets no
                    // color, and the scan moves on by one character.
                    val isKey = isNextKey(text, i)
                    val start = i
                    val end = findStringEnd(text, i)
                    if (end != -1) {
                        val color = if (isKey) JSON_KEY_COLOR else JSON_STRING_COLOR
                        // end is the closing quote's index, so end + 1 makes the span include both
                        // quotes.
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            start,
                            end + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        i = end
                    }
                }
                char.isDigit() || char == '-' -> {
                    val start = i
                    // For "-12.5," starting at 0, findNumberEnd returns 5 and the span covers
                    // "-12.5". Setting i = 4 lets the increment resume at the comma.
                    val end = findNumberEnd(text, i)
                    spannable.setSpan(
                        ForegroundColorSpan(JSON_NUMBER_COLOR),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    i = end - 1
                }
                char == 't' || char == 'f' -> {
                    val substring = text.substring(i)
                    if (substring.startsWith("true") || substring.startsWith("false")) {
                        // "true" is 4 characters and "false" is 5. Advancing by length - 1, plus
                        // the loop increment, steps just past the word.
                        val length = if (substring.startsWith("true")) 4 else 5
                        spannable.setSpan(
                            ForegroundColorSpan(JSON_BOOLEAN_COLOR),
                            i,
                            i + length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        i += length - 1
                    }
                }
                char == 'n' -> {
                    if (text.substring(i).startsWith("null")) {
                        spannable.setSpan(
                            ForegroundColorSpan(JSON_NULL_COLOR),
                            i,
                            i + 4,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        i += 3
                    }
                }
            }
            i++
        }
    }
    
    /**
     * For "\"a\" : 1" with the quote at 0, the closing quote is at 2. The space is skipped and
     * index 4 holds ':', so the string is a key.
     */
    private fun isNextKey(text: String, quoteIndex: Int): Boolean {
        // Look forward to see if this string is followed by a colon (indicating it's a key)
        val stringEnd = findStringEnd(text, quoteIndex)
        if (stringEnd == -1) return false
        
        var i = stringEnd + 1
        while (i < text.length && text[i].isWhitespace()) {
            i++
        }
        
        return i < text.length && text[i] == ':'
    }
    
    private fun findStringEnd(text: String, start: Int): Int {
        var i = start + 1
        while (i < text.length) {
            // A backslash skips the following character, so an escaped quote such as the one in
            // a\"b does not end the string.
            if (text[i] == '\\') {
                i++
            } else if (text[i] == '"') {
                return i
            }
            i++
        }
        return -1
    }
    
    /**
     * Accepts one optional leading '-' and then any run of digits and dots. The returned index is
     * exclusive.
     */
    private fun findNumberEnd(text: String, start: Int): Int {
        var i = start
        // Handle negative sign
        if (i < text.length && text[i] == '-') {
            i++
        }
        
        // Handle digits and decimal points
        while (i < text.length && (text[i].isDigit() || text[i] == '.')) {
            i++
        }
        
        return i
    }
}
