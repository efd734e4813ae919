/* Stand-in for the android-pdf-viewer library (com.github.barteksc:android-pdf-viewer), which the registry does not serve: only the members GalleNor calls. */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
