/*
 * Mutable title and image URL pair, built by WallpaperFragment from each JSON element's "title"
 * and "image".
 */
package app.model;

/**
 * One wallpaper of the "Wallpaper" list: its title and image url.
 */
public class WallpaperItem {
    public String title;
    public String imageUrl;

    public WallpaperItem(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }
}
