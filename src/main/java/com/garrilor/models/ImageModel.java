package com.garrilor.models;

/**
 * An image of the e-commerce API; `n` is the image URL, which takes a "?width=" query.
 */
public class ImageModel {
    public String n;
}
