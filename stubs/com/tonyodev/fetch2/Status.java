/* Stand-in for the Fetch download library's Status (com.tonyodev.fetch2; not served). The code compares ordinals: keep the order. */
package com.tonyodev.fetch2;

public enum Status {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
