/* Stand-in for the Fetch download library's HttpUrlConnectionDownloader (obfuscated c.a.a.n_2; not served):
   opens transfers with java.net.HttpURLConnection, following redirects and resuming with a Range header. */
package c.a.a;

import c.a.b.c_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;

public class n_2 implements c_2 {

    /** The library's defaults constructor: no connection preferences, the given (or sequential) transfer type. */
    public n_2(Object preferences, c_2.a type, int defaultsMask) {
    }

    @Override
    public HttpURLConnection execute(c_2.c_3 request) throws IOException {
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
    public Integer q(c_2.c_3 request, long contentLength) {
        return null;
    }

    /** The transfer type for a request; transfers here run in one piece either way. */
    public c_2.a H(c_2.c_3 request, Set<? extends c_2.a> supported) {
        return c_2.a.SEQUENTIAL;
    }
}
