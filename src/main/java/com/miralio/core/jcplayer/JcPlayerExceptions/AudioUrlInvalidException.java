/*
 * Unchecked IllegalStateException subtype whose message quotes a URL that does not appear valid.
 */
package com.miralio.core.jcplayer.JcPlayerExceptions;

public class AudioUrlInvalidException extends IllegalStateException {
    public AudioUrlInvalidException(String url){
        super("The url does not appear valid: " + url);
    }
}
