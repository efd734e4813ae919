/*
 * Keeps a column count Ref in step with a seek bar and shows the matching label in a text view.
 */
package app.gallery.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ColumnSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final GalleryFragment fragment;
    public final Ref.IntRef columns;
    public final TextView numColumnsText;

    public ColumnSeekBarListener(GalleryFragment galleryFragment, Ref.IntRef intRef, TextView textView) {
        this.fragment = galleryFragment;
        this.columns = intRef;
        this.numColumnsText = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is zero based: progress 0 stores 1 column and progress 5 stores 6, so a
        // non-negative progress never gives fewer than 1.
        this.columns.element = progress + 1;
        TextView textView = this.numColumnsText;
        Intrinsics.checkNotNullExpressionValue(textView, "numColumnsText");
        textView.setText(this.fragment.getColumnsLabel(this.columns.element));
    }

    /**
     * Only value changes matter; the start and end of a touch need no handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
