// The keys this wrapper unwraps are hidden in the first commit's resources, and their decoder is not part of it.
// It writes none: each value is handed on as it is stored (the shipped resources hold placeholders).
package com.miralio.core.helpers;

public class AesBase64Wrapper {

    public static String decryptKey(String encrypted) {
        return encrypted;
    }

    public static String decodeBase64(String encoded) {
        return encoded;
    }
}
