/*
 * Jumps the PDF view to the one-based page number typed in a dialog's text field, after bringing
 * that number inside the document's page range.
 */
package app.detail.holder;

import lib.pdf.viewer.widget.ScrollDisabledPdfView;
import android.content.DialogInterface;
import android.widget.EditText;

import app.lifecycle.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PageJumpDialogListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final ScrollDisabledPdfView pager;

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        EditText editText = this.editText;
        Intrinsics.checkExpressionValueIsNotNull(editText, "editText");
        // Text that cannot be parsed falls back to the current page plus 1 (one-based); the sign
        // is dropped, so "-3" means page 3.
        int abs = Math.abs(StringUtils.parseIntOr(editText.getText().toString(), this.pager.getCurrentPage() + 1));
        // Clamp the requested page number into [1, pageCount].
        int pageCount = this.pager.getPageCount();
        // The upper bound is applied first, so with zero pages the result still ends as 1.
        if (abs > pageCount) {
            abs = pageCount;
        }
        if (abs < 1) {
            abs = 1;
        }
        // jumpTo takes a zero-based index: "9" in a 5-page document becomes 5 and jumps to index
        // 4, and no jump happens when that page is already current.
        if (abs != this.pager.getCurrentPage() + 1) {
            this.pager.jumpTo(abs - 1, true);
        }
    }

    public PageJumpDialogListener(EditText editText, ScrollDisabledPdfView pageView) {
        this.editText = editText;
        this.pager = pageView;
    }
}
