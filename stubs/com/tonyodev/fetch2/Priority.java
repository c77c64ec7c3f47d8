/* Stand-in for the Fetch download library's Priority (com.tonyodev.fetch2; not served). */
package com.tonyodev.fetch2;

public enum Priority {
    NORMAL, HIGH
}
