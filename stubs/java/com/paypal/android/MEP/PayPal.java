// Stand-in for the PayPal mobile payments library (PayPal's service and checkout screen are not rebuilt).
// It keeps its settings; checkout gives the Intent for PayPal's checkout screen, which is the host's, with
// the payment's details as extras; that screen answers RESULT_OK when paid.
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

public class PayPal {
    public static final String ACTION_CHECKOUT = "com.paypal.android.MEP.CHECKOUT";

    private static PayPal instance;

    String language;
    int feesPayer;
    boolean shippingEnabled;
    boolean dynamicAmountCalculationEnabled;

    public static PayPal getInstance() {
        return instance;
    }

    public static PayPal initWithAppID(Context context, String appId, int server) {
        instance = new PayPal();
        return instance;
    }

    public boolean isLibraryInitialized() {
        return instance == this;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setFeesPayer(int feesPayer) {
        this.feesPayer = feesPayer;
    }

    public void setShippingEnabled(boolean shippingEnabled) {
        this.shippingEnabled = shippingEnabled;
    }

    public void setDynamicAmountCalculationEnabled(boolean enabled) {
        dynamicAmountCalculationEnabled = enabled;
    }

    public CheckoutButton getCheckoutButton(Context context, int style, int text) {
        return new CheckoutButton(context);
    }

    public Intent checkout(PayPalPayment payment, Context context, PayPalResultDelegate delegate) {
        return new Intent(ACTION_CHECKOUT).putExtras(payment.details);
    }
}
