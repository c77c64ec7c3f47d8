/* Stand-in for the Fetch download library's Downloader (com.tonyodev.fetch2core; not served): opens the HTTP connection
   of a transfer; nested: ServerRequest (what to fetch) and FileDownloaderType. */
package com.tonyodev.fetch2core;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface Downloader {
    /** Opens the connection for the request, asking for the bytes from its offset on. */
    HttpURLConnection execute(ServerRequest request) throws IOException;

    final class ServerRequest {
        public final String url;
        public final long offset;

        public ServerRequest(String url, long offset) {
            this.url = url;
            this.offset = offset;
        }
    }

    enum FileDownloaderType {
        SEQUENTIAL, PARALLEL
    }
}
