// Stand-in for AdMob's com.google.ads (an ad service, not rebuilt): a request for an ad.
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
    }
}
