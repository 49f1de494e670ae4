// Stand-in for the Market in-app billing client (the store's billing service is not rebuilt). It answers
// unpaid: billing is not supported. storeTakesPayment, off here and turned on only by tests, stands for a
// store that takes payment: then billing is supported and every request succeeds.
package com.marketbilling;

import android.content.Context;

public class BillingService {
    public static boolean storeTakesPayment = false;

    private Context context;

    public class RequestPurchase {
        public final String mProductId;

        RequestPurchase(String productId) {
            mProductId = productId;
        }
    }

    public class RestoreTransactions {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private static Consts.ResponseCode responseCode() {
        return storeTakesPayment ? Consts.ResponseCode.RESULT_OK : Consts.ResponseCode.RESULT_BILLING_UNAVAILABLE;
    }

    public void checkBillingSupported() {
        final PurchaseObserver observer = ResponseHandler.observer;
        final boolean supported = storeTakesPayment;
        observer.post(new Runnable() {
            public void run() {
                observer.onBillingSupported(supported);
            }
        });
    }

    public void restoreTransactions() {
        final PurchaseObserver observer = ResponseHandler.observer;
        final RestoreTransactions request = new RestoreTransactions();
        final Consts.ResponseCode code = responseCode();
        observer.post(new Runnable() {
            public void run() {
                observer.onRestoreTransactionsResponse(request, code);
            }
        });
    }

    public void requestPurchase(final String productId, final String developerPayload) {
        final PurchaseObserver observer = ResponseHandler.observer;
        final RequestPurchase request = new RequestPurchase(productId);
        final Consts.ResponseCode code = responseCode();
        if (code == Consts.ResponseCode.RESULT_OK) {
            PurchaseDatabase db = new PurchaseDatabase(context);
            db.addPurchase(productId, 1);
            db.close();
        }
        observer.post(new Runnable() {
            public void run() {
                observer.onRequestPurchaseResponse(request, code);
                if (code == Consts.ResponseCode.RESULT_OK) {
                    observer.onPurchaseStateChange(Consts.PurchaseState.PURCHASED, productId, 1,
                            System.currentTimeMillis(), developerPayload);
                }
            }
        });
    }

    public void unbind() {
        context = null;
    }
}
