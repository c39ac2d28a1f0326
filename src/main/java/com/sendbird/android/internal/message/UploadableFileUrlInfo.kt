/*
 * Defines FILE_SIZE_UNSET as -1, a value no real file size can take.
 */
package com.sendbird.android.internal.message

const val FILE_SIZE_UNSET = -1
