// Stand-in: the Android 16 class that Robolectric's wallpaper shadow names and the SDK 35 jar lacks.
package android.app.wallpaper;

public class WallpaperDescription {
}
