// Stand-in for the PayPal mobile payments library (PayPal's service and checkout screen are not rebuilt):
// the button that starts a checkout, a plain button with a word on it.
package com.paypal.android.MEP;

import android.content.Context;
import android.widget.Button;

public class CheckoutButton extends Button {
    CheckoutButton(Context context) {
        super(context);
        updateButton();
    }

    public void updateButton() {
        setText("Pay with PayPal");
    }
}
