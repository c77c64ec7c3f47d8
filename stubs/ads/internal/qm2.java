/* Stand-in for Google Mobile Ads' internal AdRequest builder state (obfuscated ads.internal.qm2, not served): d = test device ids. */
package ads.internal;

import java.util.HashSet;

public class qm2 {
    public final HashSet<String> d = new HashSet<>();
}
