/* Stand-in for the android-pdf-viewer library (com.github.barteksc:android-pdf-viewer), which the registry does not serve: only the members GalleNor calls. */
package com.github.barteksc.pdfviewer.listener;

public interface OnDrawListener {
    void onLayerDrawn(android.graphics.Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
