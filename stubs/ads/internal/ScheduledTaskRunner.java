/* Stand-in for a Google Mobile Ads internal scheduled task runner (not served). */
package ads.internal;

import com.sdk.mobile.services.common.time.Clock;

import java.util.concurrent.ScheduledExecutorService;

public class ScheduledTaskRunner {
    public ScheduledTaskRunner(ScheduledExecutorService scheduler, Clock clock) {
    }
}
