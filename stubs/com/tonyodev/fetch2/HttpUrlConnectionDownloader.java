/* Stand-in for the Fetch download library's HttpUrlConnectionDownloader (com.tonyodev.fetch2; not served):
   opens transfers with java.net.HttpURLConnection, following redirects and resuming with a Range header. */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Downloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

public class HttpUrlConnectionDownloader implements Downloader {

    /** The library's defaults constructor: no connection preferences, the given (or sequential) transfer type. */
    public HttpUrlConnectionDownloader(Object preferences, Downloader.FileDownloaderType type, int defaultsMask) {
    }

    @Override
    public HttpURLConnection execute(Downloader.ServerRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        if (request.offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + request.offset + "-");
        }
        return connection;
    }

    /** How many slices a file is split into; null leaves it to the library (one here). */
    public Integer getFileSlicingCount(Downloader.ServerRequest request, long contentLength) {
        return null;
    }

    /** The transfer type for a request; transfers here run in one piece either way. */
    public Downloader.FileDownloaderType getRequestFileDownloaderType(Downloader.ServerRequest request, Set<? extends Downloader.FileDownloaderType> supported) {
        return Downloader.FileDownloaderType.SEQUENTIAL;
    }
}
