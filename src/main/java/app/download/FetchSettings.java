/*
 * Configures Fetch's HttpUrlConnection downloader so every file is split into 20 slices and
 * downloaded in parallel.
 */
package app.download;

import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2core.Downloader;

import java.util.Set;

public class FetchSettings extends HttpUrlConnectionDownloader {

    public FetchSettings() {
        // Passes null for the first two constructor arguments and 3 for the third.
        super(null, null, 3);
    }

    /**
     * Returns 20 for every request and content length; both arguments are ignored.
     */
    @Override
    public Integer getFileSlicingCount(Downloader.ServerRequest request, long contentLength) {
        return 20
                ;
    }

    @Override
    public Downloader.FileDownloaderType getRequestFileDownloaderType(Downloader.ServerRequest request, Set<? extends Downloader.FileDownloaderType> supportedFileDownloaderTypes) {
        // The supported types set is ignored; PARALLEL is returned for every request.
        return Downloader.FileDownloaderType.PARALLEL;
    }
}
