/*
 * Names five file categories, one constant each, with no further data.
 */
package app.gallery.ui;

public enum FileCategory {
    IMAGE_VIDEO,
    PDF,
    AUDIO,
    APK,
    GUESS
}
