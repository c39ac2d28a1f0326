/*
 * Event object carrying a single uid string, fixed at construction.
 */
package com.miralio.core.models.events;

public class UnarchiveDialogEvent {
    public String uid;

    public UnarchiveDialogEvent(String uid) {
        this.uid = uid;
    }
}
