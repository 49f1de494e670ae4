// Stand-in for Tapjoy's SDK (an offer wall and points server, not rebuilt): answers spendTapPoints.
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
    void getSpendPointsResponse(String currencyName, int pointTotal);

    void getSpendPointsResponseFailed(String error);
}
