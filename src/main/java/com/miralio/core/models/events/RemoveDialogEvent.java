/*
 * Event object carrying a single uid string, set once by the constructor.
 */
package com.miralio.core.models.events;

public class RemoveDialogEvent {
    public String uid;

    public RemoveDialogEvent(String uid) {
        this.uid = uid;
    }
}
