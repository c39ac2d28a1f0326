/*
 * Event object carrying a single uid string, given once at construction.
 */
package com.miralio.core.models.events;

public class ArchiveDialogEvent {
    public String uid;

    public ArchiveDialogEvent(String uid) {
        this.uid = uid;
    }
}
