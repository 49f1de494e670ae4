// Stand-in for the Market in-app billing client (the store's billing service is not rebuilt): holds the
// observer through which the service answers.
package com.marketbilling;

public class ResponseHandler {
    static PurchaseObserver observer;

    public static synchronized void register(PurchaseObserver purchaseObserver) {
        observer = purchaseObserver;
    }

    public static synchronized void unregister(PurchaseObserver purchaseObserver) {
        if (observer == purchaseObserver) {
            observer = null;
        }
    }
}
