/*
 * Plain data holder pairing a boolean status and its message with a string value.
 */
package com.miralio.core.models;

public class AccountInfoModel {
    public boolean status;
    public String statusMessage;
    public String value;
}
