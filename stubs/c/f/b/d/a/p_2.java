/* Stand-in for Google Mobile Ads' RequestConfiguration (obfuscated c.f.b.d.a.p_2, not served). */
package c.f.b.d.a;

import java.util.List;

public class p_2 {
    public p_2(int childDirected, int underAgeOfConsent, String maxContentRating, List<String> testDeviceIds, Object extra) {
    }
}
