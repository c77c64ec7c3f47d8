/* Stand-in for a Google Mobile Ads internal scheduled task runner (not served). */
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.util.Clock;

import java.util.concurrent.ScheduledExecutorService;

public class ScheduledTaskRunner {
    public ScheduledTaskRunner(ScheduledExecutorService scheduler, Clock clock) {
    }
}
