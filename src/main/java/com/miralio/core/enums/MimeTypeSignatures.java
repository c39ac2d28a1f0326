/*
 * Pairs each signature constant with a file extension, which the constructor stores in a public,
 * non-final field.
 */
package com.miralio.core.enums;

public enum MimeTypeSignatures {
    JVBERi0("pdf"),
    R0lGODdh("gif"),
    R0lGODlh("gif"),
    iVBORw0KGgo("png"),
    TU0AK("tiff"),
    UEsDB("xlsx"),
    PK("zip"),
    JPG("jpg");

    public String extension;

    MimeTypeSignatures(String extension) {
        this.extension = extension;
    }
}
