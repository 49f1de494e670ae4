// Stand-in for the Market in-app billing client (the store's billing service is not rebuilt): its states and codes.
package com.marketbilling;

public class Consts {
    public enum PurchaseState {
        PURCHASED
    }

    public enum ResponseCode {
        RESULT_OK, RESULT_USER_CANCELED, RESULT_BILLING_UNAVAILABLE
    }
}
