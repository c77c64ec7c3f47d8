/* Stand-in for the Fetch download library's Func (com.tonyodev.fetch2core; not served): a result callback. */
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
