/*
 * Checked exception whose message names a file that is not a usable Assets file.
 */
package com.miralio.core.jcplayer.JcPlayerExceptions;

public class AudioAssetsInvalidException extends Exception {
    public AudioAssetsInvalidException(String fileName) {
        super("The file name is not a valid Assets file: " + fileName);
    }
}
