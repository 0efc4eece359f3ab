/*
 * Plain mutable holder for one map entry; the constructor stores the five strings as given, in the
 * order title, category, image URL, link, description, without checks.
 */
package app.model;

/**
 * One map of the "Maps" list: name, category, image, download link and description.
 */
public class MapItem {
    public String title;
    public String category;
    public String imageUrl;
    public String link;
    public String description;

    public MapItem(String title, String category, String imageUrl, String link, String description) {
        this.title = title;
        this.category = category;
        this.imageUrl = imageUrl;
        this.link = link;
        this.description = description;
    }
}
