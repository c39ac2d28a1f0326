/*
 * Serializable holder for a single Android channel ID string, with no behaviour.
 */
package com.miralio.core.models;

import java.io.Serializable;

public class ECommerceCredentials implements Serializable{
    public String androidChannelID;
}
