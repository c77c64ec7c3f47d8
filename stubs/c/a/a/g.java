/* Stand-in for the Fetch download library's FetchConfiguration (obfuscated c.a.a.g; not served); g.a = its Builder. */
package c.a.a;

public class g {
    public final int concurrentLimit;
    public final c.a.b.c_2 downloader;
    public final long progressInterval;

    g(a builder) {
        concurrentLimit = builder.concurrentLimit;
        downloader = builder.downloader;
        progressInterval = builder.progressInterval;
    }

    public static class a {
        private int concurrentLimit = 1;
        private c.a.b.c_2 downloader = new n_2(null, null, 3);
        private long progressInterval = 2000;

        public a(android.content.Context context) {
        }

        /** Sets how many downloads run at once. */
        public a d(int limit) {
            concurrentLimit = limit;
            return this;
        }

        /** Logging switch: this stand-in logs nothing. */
        public a c(boolean enabled) {
            return this;
        }

        /** Retry-on-network-gain switch: this stand-in does not watch the network. */
        public a b(boolean enabled) {
            return this;
        }

        /** Sets the downloader that opens the connections. */
        public a e(c.a.b.c_2 downloader) {
            this.downloader = downloader;
            return this;
        }

        /** Sets the least time between two progress reports of a download (ms). */
        public a g(long intervalMs) {
            progressInterval = intervalMs;
            return this;
        }

        /** Notification manager: this stand-in posts no download notifications. */
        public a f(c_2 notificationManager) {
            return this;
        }

        /** Builds the configuration. */
        public g a() {
            return new g(this);
        }
    }
}
