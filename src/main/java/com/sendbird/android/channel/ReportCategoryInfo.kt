package com.sendbird.android.channel

import java.util.Locale

/**
 * Represents information about a report category.
 *
 * @property[name] Name of the report category.
 *
 * @property[reportCategory] This field indicates whether the report category represents a built-in or custom category. If the category is built-in category, its value is equivalent to the [name]. Otherwise, its value becomes `custom`.
 *
 * @property[customReportCategoryName] If this category sets the custom option to false, this returns null. Otherwise, this returns the name of the custom category
 */
class ReportCategoryInfo private constructor(val name: String, private val custom: Boolean) {
    /**
     * Custom categories report "custom" here and expose their name through
     * customReportCategoryName; built-in ones report their own name.
     */
    internal val reportCategory: String
        get() = if (custom) { "custom" } else { name }

    internal val customReportCategoryName: String?
        get() = if (custom) { name } else { null }

    companion object {
        internal fun create(name: String, custom: Boolean) : ReportCategoryInfo {
            return ReportCategoryInfo(name, custom)
        }

        /**
         * Creates a [ReportCategoryInfo] object from [ReportCategory] object.
         *
         * @param[reportCategory] [ReportCategory] object to be converted into a [ReportCategoryInfo] object.
         *
         * @return[ReportCategoryInfo] object as a result of conversion.
         */
        internal fun from(reportCategory: ReportCategory): ReportCategoryInfo {
            // Built-in names are lowercased locale-independently and are never marked custom.
            return ReportCategoryInfo(reportCategory.name.lowercase(Locale.ROOT), custom = false)
        }
    }

    /**
     * A built-in and a custom category with the same name are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportCategoryInfo) return false

        if (name != other.name) return false
        return custom == other.custom
    }

    /**
     * Hashes the same two fields equals compares, keeping equal objects' hashes equal.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + custom.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReportCategoryInfo(" +
                "name='$name', " +
                "custom=$custom)"
    }
}
