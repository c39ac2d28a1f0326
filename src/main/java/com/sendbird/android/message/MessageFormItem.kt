package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectListOrNull
import com.sendbird.android.auth.internal.utils.getAsStringListOrNull
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.internal.message.DecimalPlaceValidator
import com.sendbird.android.internal.message.EnumValidator
import com.sendbird.android.internal.message.MessageFormValidator
import com.sendbird.android.internal.message.NumberRangeValidator
import com.sendbird.android.internal.message.RegexValidator
import com.sendbird.android.internal.message.TextLengthValidator
import com.sendbird.android.internal.message.UnknownValidator

/**
 * Represents a message form item object.
 */
public data class MessageFormItem(
    /** A unique identifier of the form item. */
    public val id: Long,
    /** A name of the form item. */
    public val name: String?,
    /** Whether this element is required. */
    public val required: Boolean?,
    /** An order of sequence. */
    public val sortOrder: Int?,
    /** A placeholder value or instruction for the form. */
    public val placeholder: String?,
    /** An element style object. */
    public val style: MessageFormStyle?
) {
    private var value: String? = null
    private var values: List<String>? = null
    private var draftValuesBacking: List<String>? = null
    public var draftValues: List<String>?
        get() = draftValuesBacking
        set(value) {
            draftValuesBacking = value
        }

    internal val hasDraft: Boolean
        get() = draftValues != null

    internal var validators: List<MessageFormValidator<*>>? = null

    /** A list of submitted values. */
    public val submittedValues: List<String>?
        get() = if (!values.isNullOrEmpty()) {
            values
        } else {
            value?.let { listOf(it) }
        }

    /** Indicates whether [value] is valid. */
    public fun isValid(value: String): Boolean = validators?.takeIf { it.isNotEmpty() }?.all {
        when (it) {
            is NumberRangeValidator -> value.toLongOrNull()?.let { intValue ->
                it.isValid(
                    intValue
                )
            } ?: false
            is DecimalPlaceValidator -> value.toDoubleOrNull()?.let { intValue ->
                it.isValid(
                    intValue
                )
            } ?: false
            is EnumValidator -> it.isValid(value)
            is TextLengthValidator -> it.isValid(value)
            is RegexValidator -> it.isValid(value)
            is UnknownValidator -> it.isValid(value)
            else -> true
        }
    } ?: true

    /**
     * Represents a message form layout object.
     */
    public data class MessageFormStyle(
        /** The type of layout: `text`, `textarea`, `number`, `phone`, `email`, or `chip`. */
        public val layout: MessageFormLayout?,
        /** Option selection candidates. */
        public val options: List<String>?,
        /** The `value` of the selected item among the option candidates. */
        public val defaultOptions: List<String>?,
        /** An object for the number of selectable items. */
        public val resultCount: MessageFormResultCount?
    ) {
        internal companion object {
            internal fun create(obj: JsonObject): MessageFormStyle {
                val layout =
                    MessageFormLayout.from(obj.getStringOrNull("layout"))
                val options = obj.getAsStringListOrNull("options")
                val defaultOptions = obj.getAsStringListOrNull("default_options")
                val resultCount = MessageFormResultCount.create(
                    obj.getJsonObjectOrNull(
                        "result_count"
                    )
                )
                return MessageFormStyle(layout, options, defaultOptions, resultCount)
            }
        }
    }

    /**
     * The form's layout types:
     * - [TEXT]: Single-line text
     * - [TEXTAREA]: Multi-line text
     * - [NUMBER]: Real or whole numbers
     * - [PHONE]: Phone numbers
     * - [EMAIL]: Email addresses
     * - [CHIP]: List of options you can pick from with no text typing
     */
    public enum class MessageFormLayout(public val value: String) {
        /** Single-line text. */
        TEXT("text"),
        /** Multi-line text. */
        TEXTAREA("textarea"),
        /** Real or whole numbers. */
        NUMBER("number"),
        /** Phone numbers. */
        PHONE("phone"),
        /** Email addresses. */
        EMAIL("email"),
        /** A list of options you can pick from with no text typing. */
        CHIP("chip");

        internal companion object {
            fun from(inputType: String?) = values().firstOrNull {
                it.value.equals(inputType, true)
            } ?: TEXT
        }
    }

    /** Represents an object for the number of selectable items. */
    public data class MessageFormResultCount(
        /** The maximum number of selectable items. */
        public val max: Int,
        /** The minimum number of selectable items that must be selected. */
        public val min: Int
    ) {
        internal companion object {
            internal fun create(obj: JsonObject?): MessageFormResultCount = MessageFormResultCount(
                max = obj?.getIntOrNull("max") ?: 0,
                min = obj?.getIntOrNull("min") ?: 0
            )
        }
    }

    internal companion object {
        internal fun create(obj: JsonObject): MessageFormItem? {
            val id = obj.getLongOrNull("id") ?: return null
            val name = obj.getStringOrNull("name") ?: return null
            val sortOrder = obj.getIntOrNull("sort_order")
            val required = obj.getBooleanOrNull("required")
            val placeholder = obj.getStringOrNull("placeholder")
            val style = obj.getJsonObjectOrNull("style")?.let { MessageFormStyle.create(it) }
            val validators =
                obj.getAsJsonObjectListOrNull("validators")?.mapNotNull(MessageFormValidator.Companion::create)
            val value = obj.getStringOrNull("value")
            val values = obj.getAsStringListOrNull("values")

            return MessageFormItem(
                id = id,
                name = name,
                required = required,
                sortOrder = sortOrder,
                placeholder = placeholder,
                style = style
            ).apply {
                validators?.let { this.validators = it }
                value?.let { this.value = it }
                values?.let { this.values = it }
            }
        }
    }
}
