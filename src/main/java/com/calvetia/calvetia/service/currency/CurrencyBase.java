/*
 * Declares an empty, non-final public class with no fields or methods.
 */
package com.calvetia.calvetia.service.currency;

public class CurrencyBase {}
