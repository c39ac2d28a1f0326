/*
 * Serializable marker event with no fields; only its type carries meaning.
 */
package com.miralio.core.models.events;

import java.io.Serializable;

public class ShowToolbarEvent implements Serializable {
}
