/*
 * Mutable name and URL pair; the constructor stores both values unchecked, null included.
 */
package app.model;

/**
 * One skin of the "Skin" list: its file name and the image url it installs from.
 */
public class SkinItem {
    public String name;
    public String url;

    public SkinItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
