/*
 * Fieldless marker event; like StartMedia, its type is its whole content.
 */
package com.miralio.core.models.events;

public class StopMedia {
}
