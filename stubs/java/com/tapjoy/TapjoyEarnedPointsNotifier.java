// Stand-in for Tapjoy's SDK (an offer wall and points server, not rebuilt): told of points earned on the wall.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
    void earnedTapPoints(int amount);
}
