// Stand-in for Google Mobile Ads: the error every ad load reports, since no ad ever fills.
package com.google.android.gms.ads;

public class LoadAdError {
    public String getMessage() {
        return "No fill.";
    }
}
