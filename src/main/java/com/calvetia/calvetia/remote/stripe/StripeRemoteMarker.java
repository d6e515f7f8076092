/*
 * Public class with no members; it carries no data or behaviour.
 */
package com.calvetia.calvetia.remote.stripe;

public class StripeRemoteMarker {}
