package com.garrilor.models;

/**
 * The error body of the e-commerce API.
 */
public class ECommerceErrorResponse {
    public int code;
    public String message;
}
