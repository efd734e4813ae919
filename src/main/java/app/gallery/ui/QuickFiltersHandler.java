/*
 * Receives each new quick-filter list for the fragment and submits it to the filter strip's
 * adapter together with a QuickFilterHighlighter. It may then show a tip balloon anchored on the
 * strip. The tip needs a current time filter of type 4 that carries a query while the file filter
 * is set to images. A static flag and a stored counter limit how often it appears.
 */
package app.gallery.ui;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.media.filetype.FileType2;
import app.gallery.model.FileFilter;
import app.gallery.model.ListItem;
import app.gallery.model.TimeFilter;
import app.lifecycle.StringUtils;
import app.util.AppUtilsKt;

import com.gallenor.R;
import com.skydoves.balloon.Balloon;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuickFiltersHandler extends Lambda<Unit> implements Function2<Fragment, List<? extends ListItem>, Unit> {

    public final GalleryFragment fragment;

    public final GalleryListAdapter2 adapterHolder;

    public final RecyclerView recyclerView;

    public QuickFiltersHandler(GalleryFragment galleryFragment, GalleryListAdapter2 galleryListAdapter2, RecyclerView recyclerView2) {
        super(2);
        this.fragment = galleryFragment;
        this.adapterHolder = galleryListAdapter2;
        this.recyclerView = recyclerView2;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Fragment fragment, List<? extends ListItem> list) {
        List<? extends ListItem> quickFilters = list;
        Intrinsics.checkNotNullParameter(fragment, "$receiver");
        Intrinsics.checkNotNullParameter(quickFilters, "quickFilters");
        GalleryListAdapter2 listAdapter = this.adapterHolder;
        QuickFilterHighlighter highlighter = new QuickFilterHighlighter(this, quickFilters);
        // The highlighter is handed over with the list rather than run here, so the adapter
        // decides when it runs.
        listAdapter.submitList((List) quickFilters, highlighter);
        // The static flag allows at most one tip per loaded GalleryFragment class, shared across
        // all fragment instances. The stored count caps total showings at three. Example: a count
        // of 2 shows the tip and stores 3, after which no tip appears.
        if (!GalleryFragment.dateFileNameTipShown) {
            int shownCount = this.fragment.prefsStore.getInt("date_file_name_shown", 0);
            if (shownCount < 3) {
                TimeFilter d = this.fragment.getViewModel().timeFilterLive.getValue();
                if (d != null && d.type == 4 && d.query != null) {
                    FileFilter d2 = this.fragment.getViewModel().fileFilter.getValue();
                    if ((d2 != null ? d2.fileType : null) == FileType2.IMAGES) {
                        // The flag is set before the balloon is shown, while the counter is raised
                        // only after showAtAnchor returns.
                        GalleryFragment.dateFileNameTipShown = true;
                        GalleryFragment galleryFragment = this.fragment;
                        RecyclerView recyclerView = this.recyclerView;
                        String str2 = d.query;
                        Balloon balloon = galleryFragment.getBalloon();
                        String string = galleryFragment.getString(R.string.tip_date_file_name, str2);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.tip_date_file_name, query)");
                        // The tip text is a formatted string holding the filter's query, converted
                        // to HTML and shown with an offset of -30; SearchTipDialogAction receives
                        // the fragment and the same query.
                        AppUtilsKt.showAtAnchor(balloon, recyclerView, StringUtils.toHtml(string), -30, new SearchTipDialogAction(galleryFragment, str2));
                        this.fragment.prefsStore.putInt("date_file_name_shown", shownCount + 1);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
