package com.garrilor.models;

/**
 * One value of a filter that allows several choices.
 */
public class MultiChoiceItem {
    public String id;
    public String name;
    public boolean isChecked;
}
