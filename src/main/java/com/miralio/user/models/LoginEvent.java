package com.miralio.user.models;

/**
 * Posted on the default EventBus whenever the login status changes.
 */
public class LoginEvent {
}
