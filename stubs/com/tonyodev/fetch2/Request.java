/* Stand-in for the Fetch download library's Request (com.tonyodev.fetch2; not served): what to download and where. */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Extras;

import java.util.Collections;

public class Request {
    public final String url;
    public final String file;
    /** Group id. */
    public int groupId;
    public Priority priority = Priority.NORMAL;
    public NetworkType networkType = NetworkType.ALL;
    public Extras extras = new Extras(Collections.<String, String>emptyMap());

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    /** Sets the priority. */
    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    /** Sets the network type. */
    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    /** Sets the extras. */
    public void setExtras(Extras extras) {
        this.extras = extras;
    }
}
