// Stand-in for Stripe Android's SourceParams (com.stripe:stripe-android), not the real library: what a new source is
// made from. createCardParams takes the entered card fields (the real one takes a Card object).
package com.stripe.android.model;

public class SourceParams {
    public final String type;
    public long amount;
    public String currency;
    public String returnUrl;
    public String cardId;
    public String number;
    public int expMonth;
    public int expYear;
    public String cvc;
    public String postalCode;

    private SourceParams(String type) {
        this.type = type;
    }

    public static SourceParams createThreeDSecureParams(long amount, String currency, String returnUrl, String cardId) {
        SourceParams p = new SourceParams("three_d_secure");
        p.amount = amount;
        p.currency = currency;
        p.returnUrl = returnUrl;
        p.cardId = cardId;
        return p;
    }

    public static SourceParams createCardParams(String number, int expMonth, int expYear, String cvc, String postalCode) {
        SourceParams p = new SourceParams("card");
        p.number = number;
        p.expMonth = expMonth;
        p.expYear = expYear;
        p.cvc = cvc;
        p.postalCode = postalCode;
        return p;
    }
}
