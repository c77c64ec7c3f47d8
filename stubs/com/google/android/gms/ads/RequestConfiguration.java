/* Stand-in for Google Mobile Ads' RequestConfiguration (com.google.android.gms.ads, not served). */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public RequestConfiguration(int childDirected, int underAgeOfConsent, String maxContentRating, List<String> testDeviceIds, Object extra) {
    }
}
