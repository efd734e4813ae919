// Stand-in for ja.burhanrashid52.photoeditor.ViewType of the PhotoEditor library (not served by the
// registry): the kinds of things added to the picture.
package ja.burhanrashid52.photoeditor;

public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
