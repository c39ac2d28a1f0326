/*
 * Memberless Serializable marker type, usable wherever a Serializable value is required.
 */
package com.miralio.core.models.events

import java.io.Serializable

class TourvisioUserLoginEvent: Serializable
