package app.gallery.detail;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gallenor.R;

import m0.m.b.p;

import m0.m.c.i;

public final class PagerInputToggle extends i implements p<Fragment, Boolean, m0.h> {
    public static final PagerInputToggle INSTANCE = new PagerInputToggle();

    @Override
    public Object e(Object obj, Object obj2) {
        Fragment fragment = (Fragment) obj;
        Boolean bool = (Boolean) obj2;
        m0.m.c.h.e(fragment, "$receiver");
        // getView() is null before the view is created and after it is destroyed, so this must
        // only run while the view exists.
        ViewPager2 viewPager2 = (ViewPager2) fragment.getView().findViewById(R.id.viewPager);
        m0.m.c.h.d(viewPager2, "viewPager");
        m0.m.c.h.d(bool, "it");
        // false blocks user swipes; programmatic page changes still work.
        viewPager2.setUserInputEnabled(bool.booleanValue());
        return m0.h.a;
    }

    public PagerInputToggle() {
        super(2);
    }
}
