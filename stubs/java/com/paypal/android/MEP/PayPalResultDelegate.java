// Stand-in for the PayPal mobile payments library (PayPal's service and checkout screen are not rebuilt):
// the delegate that a checkout takes. The checkout screen's answer comes back as the activity result.
package com.paypal.android.MEP;

public interface PayPalResultDelegate {
}
