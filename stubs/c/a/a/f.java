/* Stand-in for the Fetch download library's Fetch (obfuscated c.a.a.f; not served): the calls on the download instance;
   f.a = Fetch.Impl, which builds an instance from a configuration. */
package c.a.a;

import c.a.a.a.d;
import c.a.b.j;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

import java.util.List;

public interface f {
    /** Left by the companion object; carries no meaning. */
    int a_4 = 0;

    /** Whether the instance is closed. */
    boolean m();

    /** Enqueues a request; func gets the request once it is queued, func2 an error if it is refused. */
    f n(Request request, j<Request> func, j<e> func2);

    /** Resumes a paused (or only added) download. */
    f l(int id);

    /** Pauses a queued or running download, keeping what it has written. */
    f j(int id);

    /** Retries a failed or cancelled download from the start. */
    f o(int id);

    /** Forgets a download and keeps its file. */
    f remove(int id);

    /** Forgets a download and deletes its file. */
    f i(int id);

    /** Answers the downloads of a group. */
    f k(int groupId, j<List<Download>> func);

    final class a {
        public static final a a = new a();

        /** A new instance working with the given configuration. */
        public f a(g configuration) {
            return new d(configuration);
        }
    }
}
