// Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its methods; SDK 35 lacks it,
// so WallpaperManager can't load in tests without it. Nothing uses it.
package android.app.wallpaper;

/**
 * An empty body suffices; only the class name must resolve.
 */
public final class WallpaperDescription {
}
