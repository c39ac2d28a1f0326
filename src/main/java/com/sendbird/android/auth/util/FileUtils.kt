/*
 * Reads a whole file into a string through a static, Java-callable extension.
 */
package com.sendbird.android.auth.util

import java.io.File
import java.io.FileNotFoundException

object FileUtils {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun File.readAsString(): String {
        return readText()
    }
}
