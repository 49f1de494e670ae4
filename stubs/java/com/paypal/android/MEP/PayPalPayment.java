// Stand-in for the PayPal mobile payments library (PayPal's service and checkout screen are not rebuilt):
// a payment, whose details the checkout screen is handed.
package com.paypal.android.MEP;

import android.os.Bundle;

import java.math.BigDecimal;

public class PayPalPayment {
    final Bundle details = new Bundle();

    public void setCurrencyType(String currency) {
        details.putString("currency", currency);
    }

    public void setRecipient(String recipient) {
        details.putString("recipient", recipient);
    }

    public void setSubtotal(BigDecimal subtotal) {
        details.putString("subtotal", subtotal.toPlainString());
    }

    public void setPaymentType(int paymentType) {
        details.putInt("paymentType", paymentType);
    }

    public void setMerchantName(String merchantName) {
        details.putString("merchantName", merchantName);
    }

    public void setDescription(String description) {
        details.putString("description", description);
    }

    public void setCustomID(String customId) {
        details.putString("customID", customId);
    }
}
