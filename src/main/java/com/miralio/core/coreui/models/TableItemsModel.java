package com.miralio.core.coreui.models;

import java.io.Serializable;

/** One element of a form screen. */
public class TableItemsModel implements Serializable {
    private String id;
    private String title;
    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
