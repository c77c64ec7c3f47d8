/*
 * Holds one shared static flag, set by download callbacks outside MainActivity.
 */
package app.download;

public class Flags {

    public static boolean pendingRefresh = false;

}
