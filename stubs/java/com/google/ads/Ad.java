// Stand-in for AdMob's com.google.ads (an ad service, not rebuilt): what an ad listener is told about.
package com.google.ads;

public interface Ad {
}
