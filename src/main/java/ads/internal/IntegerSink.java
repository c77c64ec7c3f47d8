package ads.internal;

/**
 * Fixes the IntegerCodec type parameter to Integer.
 */
public interface IntegerSink extends IntegerCodec<Integer> {
}
