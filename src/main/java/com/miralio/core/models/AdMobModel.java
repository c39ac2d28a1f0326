/*
 * Serializable type with no fields, so instances carry nothing beyond their type.
 */
package com.miralio.core.models;

import java.io.Serializable;

public class AdMobModel implements Serializable{
}
