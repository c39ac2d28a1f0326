package com.garrilor.models;

/**
 * A payment type the shop accepts: Online, Online3DS, Transfer, PayAtDoor, PayPal or Stripe.
 */
public class SupportedPaymentType {
    public String paymentType;
}
