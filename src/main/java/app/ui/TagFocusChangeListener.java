/*
 * Focus handler for an AddTagView: gaining focus hands GalleNor a new ForcedScrollListener, and
 * losing focus changes nothing here. That listener compares each integer offset it receives with
 * the edit field's place on screen. From this it decides whether to scroll the OptionalScrollView
 * by the offset or to reset it and drop focus.
 */
package app.ui;

import android.view.View;

import app.gallery.GalleryActivity;
import app.util.AppUtilsKt;

import com.gallenor.GalleNor;
import com.gallenor.view.AddTagView;
import com.gallenor.view.OptionalScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TagFocusChangeListener implements View.OnFocusChangeListener {
    public final AddTagView tagView;
    public final GalleNor droid;
    public final OptionalScrollView scrollView;

    /**
     * Receives an integer offset; nothing happens while the tag view is not visible on screen.
     */
    final class ForcedScrollListener extends Lambda<Unit> implements Function1<Integer, Unit> {
        ForcedScrollListener() {
            super(1);
        }

        @Override
        public Unit invoke(Integer num) {
            int it = num.intValue();
            if (AppUtilsKt.isViewVisibleOnScreen(TagFocusChangeListener.this.tagView)) {
                int[] iArr = new int[2];
                TagFocusChangeListener.this.tagView.newTagEdit.getLocationOnScreen(iArr);
                // Scroll while the edit field would be covered, reset once the offset is gone
                int delta = it - (GalleryActivity.screenHeight - iArr[1]);
                // Worked case: screenHeight 2000, field top 1500, offset 600 gives delta 600 - 500
                // = 100, and with height 80 the sum 180 > 0, so it scrolls. Offset 0 gives -500 +
                // 80 < 0 and, being <= 0, resets the scroll and clears focus.
                if (TagFocusChangeListener.this.tagView.newTagEdit.getHeight() + delta > 0) {
                    TagFocusChangeListener.this.scrollView.scrollToPosition(true, it);
                } else if (it <= 0) {
                    TagFocusChangeListener.this.scrollView.scrollToPosition(true);
                    TagFocusChangeListener.this.tagView.clearFocus();
                }
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onFocusChange(View it, boolean hasFocus) {
        if (hasFocus) {
            this.droid.setForcedScrollCallback(new ForcedScrollListener());
        }
    }

    public TagFocusChangeListener(AddTagView addTagView, GalleNor galleNor, OptionalScrollView optionalScrollView) {
        this.tagView = addTagView;
        this.droid = galleNor;
        this.scrollView = optionalScrollView;
    }
}
