/*
 * Data holder for a badge's content text, icon URL, button text and launch URL.
 */
package com.miralio.core.models;

public class BadgeDesignModel {
    public String content;
    public String iconUrl;
    public String buttonText;
    public String launchUrl;
}
