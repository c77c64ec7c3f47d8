/* Stand-in for the Fetch download library's DownloadBlock (com.tonyodev.fetch2core; not served): a type only. */
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
