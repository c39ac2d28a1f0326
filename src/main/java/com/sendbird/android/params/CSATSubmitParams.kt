package com.sendbird.android.params

/**
 * The parameters for CSAT.
 *
 * @property csat The CSAT value.
 *
 * @property type The type of CSAT target.
 *
 * @property csatReason The reason of the CSAT.
 *
 * @property isResolved The resolved status of the CSAT.
 */
data class CSATSubmitParams(
    val csat: Int,
    val type: String,
    val csatReason: String? = null,
    val isResolved: Boolean? = null,
)
