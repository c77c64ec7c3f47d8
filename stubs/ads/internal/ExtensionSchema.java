/* Stand-in for protobuf-lite's ExtensionSchema as shaded in Google Mobile Ads (not served); a type only. */
package ads.internal;

public interface ExtensionSchema<K, V> {
}
