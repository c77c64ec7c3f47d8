/* Host fix: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which SDK 35 lacks; without it
 * WallpaperManager can't load in the host. Never made by the app. */
package android.app.wallpaper;

public final class WallpaperDescription {
}
