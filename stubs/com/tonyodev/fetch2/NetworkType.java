/* Stand-in for the Fetch download library's NetworkType (com.tonyodev.fetch2; not served). */
package com.tonyodev.fetch2;

public enum NetworkType {
    ALL
}
