/*
 * Data holder pairing a display URL and an integer display rate with a BadgeDesignModel.
 */
package com.miralio.core.models;

public class MiralioBadgeModel {
    public String displayUrl;
    public int displayRate;
    public BadgeDesignModel design;
}
