/*
 * Robolectric tests of the about screen inside the GalleNor activity. setUp grants both storage
 * permissions and commits the "intro_shown" flag into the "FileFilter" preferences before the
 * activity is built and set up. Each test idles the main looper so posted work and fragment
 * transactions finish before it reads views. One test reaches the screen through navigate; the
 * other hosts AboutFragment directly and checks the intent its open-source line starts.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gallenor.BuildConfig;
import com.gallenor.GalleNor;
import com.gallenor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.gallery.util.RemoteConfig;
import app.media.filetype.ActionRequest;
import app.media.filetype.FilterType;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private GalleNor activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.getSharedPreferences("FileFilter", 0).edit().putBoolean("intro_shown", true).commit();
        activity = Robolectric.buildActivity(GalleNor.class, new Intent(app, GalleNor.class)).setup().get();
    }

    @Test
    public void aboutFromTheDrawerShowsTheVersion() {
        activity.navigate(new ActionRequest.Quick(FilterType.ABOUT, null));
        // idleFor moves the main looper's clock two seconds forward and runs every task due by
        // then, so delayed posts made by navigate run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.getCurrentFragment() instanceof AboutFragment);
        TextView version = activity.findViewById(R.id.updateLink);
        // The text itself is the failure message, so a failed run shows what the link held.
        assertTrue(version.getText().toString(), version.getText().toString().contains(BuildConfig.VERSION_NAME));
    }

    /** The "Open source libraries" line opens the store listing of the developer it names. */
    @Test
    public void openSourceLineOpensTheNamedListing() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Hosted as GalleNor.navigate hosts it after its certificate check.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_view, new AboutFragment(), "fragment").commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity pops one intent from Robolectric's queue; emptying the queue here
        // leaves only what the click starts.
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        activity.findViewById(R.id.openSourceText).performClick();

        Intent listing = shadowOf(activity).getNextStartedActivity();
        assertNotNull(listing);
        assertEquals(Intent.ACTION_VIEW, listing.getAction());
        // The listing is matched by its id query parameter against the developer value
        // RemoteConfig holds while the test runs.
        assertEquals(RemoteConfig.INSTANCE.getDeveloper().getValue(), listing.getData().getQueryParameter("id"));
    }
}
