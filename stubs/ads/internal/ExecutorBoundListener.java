/* Stand-in for a Google Mobile Ads internal listener bound to an executor (not served). */
package ads.internal;

import java.util.concurrent.Executor;

public class ExecutorBoundListener<T> {
    public ExecutorBoundListener(T listener, Executor executor) {
    }
}
