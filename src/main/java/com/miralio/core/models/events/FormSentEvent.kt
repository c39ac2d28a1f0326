/*
 * Memberless event; FormViewHolder subscribes to it and clears its input when one arrives.
 */
package com.miralio.core.models.events

class FormSentEvent
