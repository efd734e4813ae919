/*
 * Shared callback that enables or disables swiping on the fragment's ViewPager2 according to a
 * Boolean, looking the pager up by id in the fragment's view on each call.
 */
package app.gallery.detail;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gallenor.R;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class PagerInputToggle extends Lambda<Unit> implements Function2<Fragment, Boolean, Unit> {
    public static final PagerInputToggle INSTANCE = new PagerInputToggle();

    @Override
    public Unit invoke(Fragment obj, Boolean obj2) {
        Fragment fragment = (Fragment) obj;
        Boolean bool = (Boolean) obj2;
        Intrinsics.checkNotNullParameter(fragment, "$receiver");
        // getView must be non-null, so calling this before the fragment has a view, or after that
        // view is destroyed, throws NullPointerException.
        ViewPager2 viewPager2 = (ViewPager2) fragment.getView().findViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "viewPager");
        // A null flag fails this check instead of being unboxed.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        viewPager2.setUserInputEnabled(bool.booleanValue());
        return Unit.INSTANCE;
    }

    public PagerInputToggle() {
        super(2);
    }
}
