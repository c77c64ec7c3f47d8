/* Stand-in for the Fetch download library's Fetch (com.tonyodev.fetch2; not served): the calls on the download instance;
   Fetch.Impl builds an instance from a configuration. */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.Func;

import java.util.List;

public interface Fetch {
    /** Whether the instance is closed. */
    boolean isClosed();

    /** Enqueues a request; func gets the request once it is queued, func2 an error if it is refused. */
    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    /** Resumes a paused (or only added) download. */
    Fetch resume(int id);

    /** Pauses a queued or running download, keeping what it has written. */
    Fetch pause(int id);

    /** Retries a failed or cancelled download from the start. */
    Fetch retry(int id);

    /** Forgets a download and keeps its file. */
    Fetch remove(int id);

    /** Forgets a download and deletes its file. */
    Fetch delete(int id);

    /** Answers the downloads of a group. */
    Fetch getDownloadsInGroup(int groupId, Func<List<Download>> func);

    /** Adds a listener for every download's events. */
    Fetch addListener(FetchListener listener);

    /** Forgets every download with the given status, keeping the files. */
    Fetch removeAllWithStatus(Status status);

    final class Impl {
        /** A new instance working with the given configuration. */
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new FetchImpl(configuration);
        }
    }
}
