/* Stand-in for Google Mobile Ads' internal clock (com.sdk.mobile.services.common.time, not served); a type only. */
package com.sdk.mobile.services.common.time;

public interface Clock {
}
