package ads.internal;

/**
 * Has no members and only serves as a type.
 */
public final class EmptyConstants {
}
