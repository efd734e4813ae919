/* Stand-in for the android-pdf-viewer library (com.github.barteksc:android-pdf-viewer), which the registry does not serve: only the members GalleNor calls. */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/** The handle beside a PDF that shows where the reader is. */
public class DefaultScrollHandle extends RelativeLayout implements ScrollHandle {
    public DefaultScrollHandle(Context context) {
        super(context);
    }

    @Override
    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }
}
