package com.garrilor.models;

/**
 * One value of a variant group (e.g. "XL" of "Size"). isAvailable is null when the server does
 * not say.
 */
public class Variation {
    public String id;
    public String value;
    public Boolean isAvailable;
    public boolean isSelected;
}
