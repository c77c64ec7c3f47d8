/* Stand-in for the Fetch download library's Error (com.tonyodev.fetch2; not served): why a download failed. */
package com.tonyodev.fetch2;

public enum Error {
    REQUEST_WITH_ID_ALREADY_EXIST, HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL, UNKNOWN_HOST, CONNECTION_TIMED_OUT, UNKNOWN_IO_ERROR
}
