package com.miralio.core.models;

import java.io.Serializable;

/** A page for the web view: its title, address, and whether it opens as a dialog-like page with a close button. */
public class WebContent implements Serializable {
    private final String title;
    private final String url;
    private final boolean isModal;

    public WebContent(String title, String url, boolean isModal) {
        this.title = title;
        this.url = url;
        this.isModal = isModal;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isModal() {
        return isModal;
    }
}
