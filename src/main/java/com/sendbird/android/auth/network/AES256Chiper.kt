/*
 * Encrypts and decrypts strings with AES, producing and reading Base64 text without line breaks.
 * Both directions build the key the same way, use the same fixed IV, and choose the cipher mode
 * from the version number.
 */
package com.sendbird.android.auth.network

import android.util.Base64
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object AES256Chiper {
    private const val ALGORITHM = "AES/CBC/PKCS5Padding"
    private const val ALGORITHM_V2 = "AES/GCM/NoPadding"

    private val ivBytes = byteArrayOf(
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte()
    )

    /**
     * Version 1 selects CBC with PKCS5 padding, and every other version selects GCM without
     * padding. A null or empty input is returned unchanged, so no cipher is created for it.
     */
    fun encrypt(key: String, str: String?, version: Int): String? {
        if (str.isNullOrEmpty()) return str
        val sks = createKeySpec(key)
        val c = if (version == 1) {
            Cipher.getInstance(ALGORITHM)
        } else {
            Cipher.getInstance(ALGORITHM_V2)
        }
        c.init(Cipher.ENCRYPT_MODE, sks, IvParameterSpec(ivBytes))
        return Base64.encodeToString(c.doFinal(str.toByteArray()), Base64.NO_WRAP)
    }

    /**
     * Reverses encrypt when given the same key and version. The decrypted bytes are read back as
     * UTF-8, which matches toByteArray in encrypt.
     */
    fun decrypt(key: String, encodedStr: String, version: Int): String {
        if (encodedStr.isEmpty()) return encodedStr
        val sks = createKeySpec(key)
        val c = if (version == 1) {
            Cipher.getInstance(ALGORITHM)
        } else {
            Cipher.getInstance(ALGORITHM_V2)
        }
        c.init(Cipher.DECRYPT_MODE, sks, IvParameterSpec(ivBytes))
        return String(c.doFinal(Base64.decode(encodedStr, Base64.NO_WRAP)))
    }

    private fun createKeySpec(key: String?): Key? {
        if (key.isNullOrEmpty()) return null
        // The key's UTF-8 bytes fill a 16-byte array. A 20-byte key keeps its first 16 bytes, and
        // a 5-byte key leaves the last 11 bytes as zero.
        val keyBytes = ByteArray(16)
        val b = key.toByteArray()
        val len = b.size.coerceAtMost(keyBytes.size)
        System.arraycopy(b, 0, keyBytes, 0, len)
        return SecretKeySpec(keyBytes, "AES")
    }
}
