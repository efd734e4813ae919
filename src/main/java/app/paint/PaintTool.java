/*
 * Lists the five paint tools an editing screen can switch between.
 */
package app.paint;

public enum PaintTool {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI
}
