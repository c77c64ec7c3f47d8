package app.download;

import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2core.Downloader;

import java.util.Set;

public class FetchSettings extends HttpUrlConnectionDownloader {

    public FetchSettings() {
        super(null, null, 3);
    }

    /**
     * Returns 20 for every request and retry value; both arguments are ignored.
     */
    @Override
    public Integer getFileSlicingCount(Downloader.ServerRequest cls, long retry) {
        return 20
                ;
    }

    @Override
    public Downloader.FileDownloaderType getRequestFileDownloaderType(Downloader.ServerRequest request, Set<? extends Downloader.FileDownloaderType> httpMethod) {
        // Always PARALLEL, whatever set of options is passed in.
        return Downloader.FileDownloaderType.PARALLEL;
    }
}
