/*
 * Callback that receives a chosen filter type; it has a single method, so a lambda can implement
 * it.
 */
package app.paint;

import app.gallery.model.FilterType;

public interface ToolListener {
    void apply(FilterType filterType);
}
