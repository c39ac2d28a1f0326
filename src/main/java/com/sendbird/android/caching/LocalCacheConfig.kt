/*
 * Holds mutable local-cache settings: optional SQLCipher config, a maxSize, a clear order with an
 * optional custom comparator, and an auto-resend flag. copy builds a fresh instance field by
 * field, and copyWithValidation relies on it to raise maxSize and replace an unusable CUSTOM
 * order.
 */
package com.sendbird.android.caching

import java.util.Comparator

class LocalCacheConfig {
    var sqlCipherConfig: SqlcipherConfig? = null
    /**
     * Default 256; copyWithValidation raises any value below 64 to 64, so 10 becomes 64.
     */
    var maxSize: Long = 256L

    var clearOrder = CachedDataClearOrder.MESSAGE_COLLECTION_ACCESSED_AT
    var customClearOrderComparator: Comparator<CachedBaseChannelInfo>? = null

    var enableAutoResend: Boolean = true

    /**
     * JvmOverloads gives Java callers overloads that omit trailing parameters, each defaulting to
     * this instance's current value.
     */
    @JvmOverloads
    fun copy(
        sqlCipherConfig: SqlcipherConfig? = this.sqlCipherConfig,
        maxSize: Long = this.maxSize,
        clearOrder: CachedDataClearOrder = this.clearOrder,
        customClearOrderComparator: Comparator<CachedBaseChannelInfo>? = this.customClearOrderComparator,
        enableAutoResend: Boolean = this.enableAutoResend,
    ): LocalCacheConfig {
        return LocalCacheConfig().also {
            it.sqlCipherConfig = sqlCipherConfig
            it.maxSize = maxSize
            it.clearOrder = clearOrder
            it.customClearOrderComparator = customClearOrderComparator
            it.enableAutoResend = enableAutoResend
        }
    }

    override fun toString(): String {
        return "LocalCacheConfig(" +
                "sqlCipherConfig=$sqlCipherConfig, " +
                "maxSize=$maxSize, " +
                "clearOrder=$clearOrder, " +
                "customClearOrderComparator=$customClearOrderComparator, " +
                "enableAutoResend=$enableAutoResend" +
                ")"
    }

    /**
     * Compares four fields; customClearOrderComparator is not compared, so configs differing only
     * in comparator are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocalCacheConfig

        if (sqlCipherConfig != other.sqlCipherConfig) return false
        if (maxSize != other.maxSize) return false
        if (clearOrder != other.clearOrder) return false
        if (enableAutoResend != other.enableAutoResend) return false

        return true
    }

    /**
     * Hashes three of the fields that equals compares, so equal configs always share a hash.
     */
    override fun hashCode(): Int {
        var result = sqlCipherConfig?.hashCode() ?: 0
        result = 31 * result + maxSize.hashCode()
        result = 31 * result + clearOrder.hashCode()
        return result
    }
}
