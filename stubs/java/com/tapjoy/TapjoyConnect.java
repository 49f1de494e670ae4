// Stand-in for Tapjoy's SDK (an offer wall and points server, not rebuilt). It keeps the user's points
// balance in memory; a completed offer raises it, and nothing here completes one. showOffers stands for
// the user's return from the offer wall.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {
    static final String CURRENCY = "crystals";

    /** The user's balance, as the points server holds it. */
    public static int balance = 0;

    private static TapjoyConnect instance;

    private TapjoyEarnedPointsNotifier earnedPointsNotifier;
    private int lastKnownBalance = balance;

    public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
        instance = new TapjoyConnect();
    }

    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
        earnedPointsNotifier = notifier;
    }

    public void getTapPoints(TapjoyNotifier notifier) {
        lastKnownBalance = balance;
        notifier.getUpdatePoints(CURRENCY, balance);
    }

    public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
        if (amount > balance) {
            notifier.getSpendPointsResponseFailed("Balance too low");
            return;
        }
        balance -= amount;
        lastKnownBalance = balance;
        notifier.getSpendPointsResponse(CURRENCY, balance);
    }

    public void showOffers() {
        int earned = balance - lastKnownBalance;
        lastKnownBalance = balance;
        if (earned > 0 && earnedPointsNotifier != null) {
            earnedPointsNotifier.earnedTapPoints(earned);
        }
    }
}
