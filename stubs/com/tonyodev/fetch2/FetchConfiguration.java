/* Stand-in for the Fetch download library's FetchConfiguration (com.tonyodev.fetch2; not served), with its Builder. */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Downloader;

public class FetchConfiguration {
    public final int concurrentLimit;
    public final Downloader downloader;
    public final long progressInterval;

    FetchConfiguration(Builder builder) {
        concurrentLimit = builder.concurrentLimit;
        downloader = builder.downloader;
        progressInterval = builder.progressInterval;
    }

    public static class Builder {
        private int concurrentLimit = 1;
        private Downloader downloader = new HttpUrlConnectionDownloader(null, null, 3);
        private long progressInterval = 2000;

        public Builder(android.content.Context context) {
        }

        /** Sets how many downloads run at once. */
        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = limit;
            return this;
        }

        /** Logging switch: this stand-in logs nothing. */
        public Builder enableLogging(boolean enabled) {
            return this;
        }

        /** Retry-on-network-gain switch: this stand-in does not watch the network. */
        public Builder enableRetryOnNetworkGain(boolean enabled) {
            return this;
        }

        /** Sets the downloader that opens the connections. */
        public Builder setHttpDownloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        /** Sets the least time between two progress reports of a download (ms). */
        public Builder setProgressReportingInterval(long intervalMs) {
            progressInterval = intervalMs;
            return this;
        }

        /** Notification manager: this stand-in posts no download notifications. */
        public Builder setNotificationManager(DefaultFetchNotificationManager notificationManager) {
            return this;
        }

        /** Builds the configuration. */
        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
