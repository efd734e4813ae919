package app.gallery.ui;

import android.text.Spanned;

import androidx.fragment.app.Fragment;

import app.lifecycle.StringUtils;

import com.gallenor.R;

/**
 * Turns on search mode, then shows a tip dialog. The query appears in both the HTML message and
 * the positive button label.
 */
public final class SearchTipDialogAction extends m0.m.c.i implements m0.m.b.a<m0.h> {
    public final GalleryFragment galleryFragment;
    public final String query;

    public SearchTipDialogAction(GalleryFragment galleryFragment, String query) {
        super(0);
        this.galleryFragment = galleryFragment;
        this.query = query;
    }

    @Override
    public Object a() {
        GalleryFragment gallery = this.galleryFragment;
        gallery.setSearchMode(true);
        i0.b.a.j_2.a alertDialogBuilder = new i0.b.a.j_2.a(this.galleryFragment.requireContext());
        Fragment host = this.galleryFragment;
        Object[] formatArgs = new Object[2];
        // The detail string takes the query as both of its format arguments.
        formatArgs[1] = formatArgs[0] = query;
        String string = host.getString(R.string.tip_dialog_name_detail, formatArgs);
        m0.m.c.h.d(string, "getString(R.string.tip_d\u2026ame_detail, query, query)");
        Spanned html = StringUtils.toHtml(string);
        alertDialogBuilder.a.f = html;
        alertDialogBuilder.g(this.galleryFragment.getString(R.string.tip_dialog_please_include_date, query),
                new SearchTipConfirmListener(this));
        // The OK button has no listener. Only the positive button reaches
        // SearchTipConfirmListener.
        alertDialogBuilder.d(R.string.ok_button, null);
        alertDialogBuilder.i();
        return m0.h.a;
    }
}
