/*
 * Serializable holder with one boolean flag named for Google login, default false.
 */
package com.miralio.core.models;

import java.io.Serializable;

public class LoginProviderModel implements Serializable {
    public boolean google;
}
