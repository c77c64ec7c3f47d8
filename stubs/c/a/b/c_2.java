/* Stand-in for the Fetch download library's Downloader (obfuscated c.a.b.c_2; not served): opens the HTTP connection
   of a transfer; c_3 = ServerRequest, a = FileDownloaderType. */
package c.a.b;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface c_2 {
    /** Opens the connection for the request, asking for the bytes from its offset on. */
    HttpURLConnection execute(c_3 request) throws IOException;

    final class c_3 {
        public final String url;
        public final long offset;

        public c_3(String url, long offset) {
            this.url = url;
            this.offset = offset;
        }
    }

    enum a {
        SEQUENTIAL, PARALLEL
    }
}
