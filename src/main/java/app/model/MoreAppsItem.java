/*
 * Mutable holder for one app entry; the constructor stores title, icon URL and link in that order,
 * unchecked.
 */
package app.model;

/**
 * One entry of the "More" list: an app's title, icon url and store link.
 */
public class MoreAppsItem {
    public String title;
    public String imageUrl;
    public String link;

    public MoreAppsItem(String title, String imageUrl, String link) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
    }
}
