/*
 * Serializable holder for one form element; its type selects the kind of row, and the form
 * fragment treats type "submit" as a row that stands in for its own submit button.
 */
package com.miralio.core.coreui.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One element of a form screen. */
public class TableItemsModel implements Serializable {
    private String id;
    private String title;
    private String type;
    private String value;
    private boolean required;
    private List<String> options = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isRequired() {
        return required;
    }

    public List<String> getOptions() {
        return options;
    }
}
