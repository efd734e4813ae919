/*
 * Dialog button handler that renames a gallery entry from a text field. onClick trims the input
 * and ignores names that are empty or unchanged. It then writes the new name into the entry,
 * launches a RenameGalleryJob in the activity's lifecycle scope and logs a rename event with the
 * entry's file type. The job is handed a NavigationRefresher, which calls the activity's
 * navigation-list update.
 */
package app.gallery.util;

import android.content.DialogInterface;
import app.gallery.GalleryActivity;
import app.media.filetype.FileType2;
import app.gallery.model.FileFilterNavigation;
import app.gallery.repository.FileFilterRepository;
import com.google.android.material.textfield.TextInputEditText;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Objects;

public final class RenameClickListener implements DialogInterface.OnClickListener {
    public final FileFilterNavigation fileEntry;
    public final TextInputEditText nameField;
    public final GalleryActivity scope;
    public final FileFilterRepository repository;
    public final AnalyticsTracker analytics;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TextInputEditText textInputEditText = nameField;
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "name");
        CharSequence trim = StringsKt.trim(String.valueOf(textInputEditText.getText()));
        String obj = trim.toString();
        // For example, "  Trips  " becomes "Trips". If the entry is already called "Trips", or the
        // field holds only spaces, nothing is saved or logged.
        if (!(obj.length() > 0) || Intrinsics.areEqual(obj, fileEntry.name)) {
            return;
        }
        FileFilterNavigation fileFilterNavigation = fileEntry;
        // The entry is changed in place before the job starts, so the job sees the new name.
        fileFilterNavigation.name = obj;
        // lifecycleScope is cancelled when the activity is destroyed, and an unfinished job is
        // cancelled with it.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(scope), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, continuation) -> new RenameGalleryJob(repository, fileFilterNavigation, new NavigationRefresher()).execute(continuation));
        AnalyticsTracker tracker = analytics;
        FileType2 fileType = fileEntry.fileType;
        Objects.requireNonNull(tracker);
        Intrinsics.checkNotNullParameter(fileType, "type");
        // logEnumEvent sends the type's enum name as content_type of the "gallery_rename" event.
        tracker.logEnumEvent("rename", fileType);
    }

    private final class NavigationRefresher extends Lambda<Unit> implements Function0<Unit> {
        @Override
        public Unit invoke() {
            // Runs against the activity this listener was built with, passing true.
            GalleryActivity.updateNavigationListDefaults$default(scope, true, null, 2, null);
            return Unit.INSTANCE;
        }

        public NavigationRefresher() {
            super(0);
        }
    }

    public RenameClickListener(final TextInputEditText textInputEditText, final FileFilterNavigation fileEntry, final GalleryActivity scope, final FileFilterRepository repository, final AnalyticsTracker analytics) {
        nameField = textInputEditText;
        this.fileEntry = fileEntry;
        this.scope = scope;
        this.repository = repository;
        this.analytics = analytics;
    }
}
