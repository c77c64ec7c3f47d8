package app.download;

import c.a.a.n_2;
import c.a.b.c_2;

import java.util.Set;

public class FetchSettings extends n_2 {

    public FetchSettings() {
        super(null, null, 3);
    }

    /**
     * Returns 20 for every request and retry value; both arguments are ignored.
     */
    @Override
    public Integer q(c_2.c_3 cls, long retry) {
        return 20
                ;
    }

    @Override
    public c_2.a H(c_2.c_3 request, Set<? extends c_2.a> httpMethod) {
        // Always PARALLEL, whatever set of options is passed in.
        return c_2.a.PARALLEL;
    }
}
