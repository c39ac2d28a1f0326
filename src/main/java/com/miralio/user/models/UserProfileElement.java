package com.miralio.user.models;

/**
 * One field of the profile form. subType picks the row kind, type the field's meaning.
 */
public class UserProfileElement {
    public String id;
    public String title;
    public String type;
    public String subType;
    public String value;
    public String selections;
    public boolean mandotory;
}
