// Host shim, test scope only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class,
// which the SDK 35 android-all lacks, so without it no WallpaperManager call can run under Robolectric.
package android.app.wallpaper;

/**
 * Has no members; only the class name needs to resolve.
 */
public final class WallpaperDescription {
}
