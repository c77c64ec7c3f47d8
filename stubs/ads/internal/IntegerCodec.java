/* Stand-in for protobuf-lite's IntegerCodec as shaded in Google Mobile Ads (not served); a type only. */
package ads.internal;

public interface IntegerCodec<T> {
}
