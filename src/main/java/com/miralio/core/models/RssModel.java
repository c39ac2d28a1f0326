/*
 * A plain serializable RSS item; FavoriteHelper stores these as JSON and treats two as the same
 * when link and title both match.
 */
package com.miralio.core.models;

import java.io.Serializable;

/** An RSS item. */
public class RssModel implements Serializable {
    public String title;
    public String link;
    public String description;
    public String imageUrl;
    public String pubDate;

    public String getTitle() {
        return title;
    }
}
