/*
 * Checked exception for an unusable file path; a second message line asks whether file access
 * permission was granted.
 */
package com.miralio.core.jcplayer.JcPlayerExceptions;

public class AudioFilePathInvalidException extends Exception {
    public AudioFilePathInvalidException(String path) {
        super("The file path is not a valid path: " + path + "\nHave you add File Access Permission?");
    }
}
