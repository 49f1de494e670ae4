// Stand-in for Tapjoy's SDK (an offer wall and points server, not rebuilt): answers getTapPoints.
package com.tapjoy;

public interface TapjoyNotifier {
    void getUpdatePoints(String currencyName, int pointTotal);

    void getUpdatePointsFailed(String error);
}
