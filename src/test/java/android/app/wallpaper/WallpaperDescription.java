package android.app.wallpaper;

/**
 * Stands in for the platform's API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names
 * in its method signatures. SDK 35's android-all lacks it, so WallpaperManager can't load in tests
 * without it (a Gradle build has it from its android.jar). Nothing calls it.
 */
public final class WallpaperDescription {
}
