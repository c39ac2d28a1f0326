/*
 * Serializable notification preview: title, description and image URL, plus an external flag and a
 * web URL.
 */
package com.miralio.core.models;

import java.io.Serializable;

public class PreviewNotificationModel implements Serializable {
    public String title;
    public String description;
    public String imageUrl;
    public boolean external;
    public String webUrl;
}
