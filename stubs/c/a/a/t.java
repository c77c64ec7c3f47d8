/* Stand-in for the Fetch download library's Status (obfuscated c.a.a.t; not served). The code compares ordinals: keep the order. */
package c.a.a;

public enum t {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}
