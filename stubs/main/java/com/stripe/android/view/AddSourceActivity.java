// Stand-in for Stripe Android's AddSourceActivity (com.stripe:stripe-android 8.x; gone from the served versions),
// not the real library: a plain card-entry Activity. It makes a card source locally from what the user enters
// (no Stripe server is called), adds it to the current CustomerSession's customer when asked to, and returns it
// as JSON under the "new_source" extra.
package com.stripe.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.stripe.android.CustomerSession;
import com.stripe.android.StripeError;
import com.stripe.android.Stripe;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;
import java.util.Calendar;

public class AddSourceActivity extends Activity {
    public static final String EXTRA_NEW_SOURCE = "new_source";
    static final String EXTRA_SHOW_ZIP = "show_zip";
    static final String EXTRA_UPDATE_CUSTOMER = "update_customer";

    private EditText number;
    private EditText expiry;
    private EditText cvc;
    private EditText postalCode;
    private TextView error;

    public static Intent newIntent(Context context, boolean requirePostalField, boolean updatesCustomer) {
        return new Intent(context, AddSourceActivity.class)
                .putExtra(EXTRA_SHOW_ZIP, requirePostalField)
                .putExtra(EXTRA_UPDATE_CUSTOMER, updatesCustomer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        number = field(layout, "Card number", InputType.TYPE_CLASS_NUMBER);
        expiry = field(layout, "MM/YY", InputType.TYPE_CLASS_DATETIME);
        cvc = field(layout, "CVC", InputType.TYPE_CLASS_NUMBER);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_ZIP, false)) {
            postalCode = field(layout, "Postal code", InputType.TYPE_CLASS_TEXT);
        }
        error = new TextView(this);
        layout.addView(error);
        Button save = new Button(this);
        save.setText("Add card");
        save.setOnClickListener(v -> save());
        layout.addView(save);
        setContentView(layout);
    }

    private EditText field(LinearLayout layout, String hint, int inputType) {
        EditText e = new EditText(this);
        e.setHint(hint);
        e.setInputType(inputType);
        layout.addView(e);
        return e;
    }

    void save() {
        String n = number.getText().toString().replaceAll("[ -]", "");
        String[] mmyy = expiry.getText().toString().trim().split("/");
        String c = cvc.getText().toString().trim();
        String zip = postalCode == null ? null : postalCode.getText().toString().trim();
        // Any Luhn-valid number of 12 to 19 digits passes here, and below any 3- or 4-digit CVC,
        // whatever the card's brand. Stripe's own card widget also checks the length the brand
        // needs and a 4-digit CVC for American Express only.
        if (!n.matches("\\d{12,19}") || !luhn(n)) {
            error.setText("Your card's number is invalid.");
            return;
        }
        int month;
        int year;
        try {
            month = Integer.parseInt(mmyy[0].trim());
            year = Integer.parseInt(mmyy[1].trim());
        } catch (RuntimeException e) {
            month = 0;
            year = 0;
        }
        if (year < 100) year += 2000;
        Calendar now = Calendar.getInstance();
        if (month < 1 || month > 12 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
            error.setText("Your card's expiration date is invalid.");
            return;
        }
        if (!c.matches("\\d{3,4}")) {
            error.setText("Your card's security code is invalid.");
            return;
        }
        if (zip != null && zip.isEmpty()) {
            error.setText("Your postal code is incomplete.");
            return;
        }
        final Source source;
        try {
            source = Stripe.createSource(SourceParams.createCardParams(n, month, year, c, zip));
        } catch (Exception e) {
            error.setText(e.getMessage());
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_UPDATE_CUSTOMER, false)) {
            CustomerSession.getInstance().addCustomerSource(source.getId(), "card",
                    new CustomerSession.SourceRetrievalListener() {
                        public void onSourceRetrieved(Source added) {
                            finishWith(added);
                        }

                        public void onError(int errorCode, String errorMessage, StripeError stripeError) {
                            error.setText(errorMessage);
                        }
                    });
        } else {
            finishWith(source);
        }
    }

    private void finishWith(Source source) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_NEW_SOURCE, source.toString()));
        finish();
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }
}
