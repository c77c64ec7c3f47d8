/* Stand-in for the Fetch download library's Error (obfuscated c.a.a.e; not served): why a download failed. */
package c.a.a;

public enum e {
    REQUEST_WITH_ID_ALREADY_EXIST, HTTP_NOT_FOUND, REQUEST_NOT_SUCCESSFUL, UNKNOWN_HOST, CONNECTION_TIMED_OUT, UNKNOWN_IO_ERROR
}
