/*
 * Checked exception whose message reports a raw file id, passed as a string, as invalid.
 */
package com.miralio.core.jcplayer.JcPlayerExceptions;

public class AudioRawInvalidException extends Exception {

    public AudioRawInvalidException(String id) {
        super("Not a valid raw file id: " + id);
    }
}
