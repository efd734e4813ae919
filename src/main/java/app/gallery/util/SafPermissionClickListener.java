/*
 * Handles the confirming button of a storage-access prompt for one file. It reports true to the
 * callback, records the file's absolute path as pendingPath on the view model, and starts the
 * SafRepository.openTreeIntent action with request code 99. On API 26 and later, the picker opens
 * at the root of the storage volume that holds the file. The fragment starts it when present,
 * otherwise the activity, and the result returns there under code 99. If nothing can be started,
 * including below API 21, an error is reported instead.
 */
package app.gallery.util;

import app.util.AppUtilsKt;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.Objects;

import app.gallery.repository.SafRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SafPermissionClickListener implements DialogInterface.OnClickListener {
    public final Activity $activity;
    public final Function1<Boolean, Unit> $callback;
    public final Fragment $fragment;
    public final File $file;
    public final SafViewModel $this_askSAFPermission;

    public SafPermissionClickListener(final SafViewModel $this_askSAFPermission, final Function1<Boolean, Unit> $callback, final Fragment $fragment, final Activity $activity, final File $file) {
        this.$this_askSAFPermission = $this_askSAFPermission;
        this.$callback = $callback;
        this.$fragment = $fragment;
        this.$activity = $activity;
        this.$file = $file;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // The callback hears true before any check or launch. It still gets true when the check
        // below throws or the picker fails to start.
        this.$callback.invoke(true);
        final SafViewModel $this_askSAFPermission = this.$this_askSAFPermission;
        final Fragment $fragment = this.$fragment;
        final Activity $activity = this.$activity;
        final String absolutePath = this.$file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
        Objects.requireNonNull($this_askSAFPermission);
        // At least one of fragment and activity must be non-null. Otherwise IllegalStateException
        // is thrown before pendingPath is set.
        if ($fragment == null && $activity == null) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // Stored before the launch, and left in place even if the launch fails.
        $this_askSAFPermission.pendingPath = absolutePath;
        Objects.requireNonNull($this_askSAFPermission.safRepository);
        Intrinsics.checkNotNullParameter(absolutePath, "path");
        if ($fragment == null && $activity == null) {
            throw new IllegalStateException("Check failed.".toString());
        }
        boolean started = false;
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                final Intent intent = new Intent(SafRepository.openTreeIntent);
                if (Build.VERSION.SDK_INT >= 26) {
                    // Open the picker at the root of the volume that holds the path
                    try {
                        final File file = new File(absolutePath);
                        final String s = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(s, "absolutePath");
                        final String[] delimiters = { File.separator };
                        Intrinsics.checkNotNullExpressionValue(delimiters[0], "File.separator");
                        // Splitting on the separator keeps the empty piece before the leading '/',
                        // so index 2 is the volume. For example, /storage/emulated/0/DCIM/a.jpg
                        // gives "", "storage", "emulated", and the internal volume is renamed
                        // "primary"; /storage/ABCD-1234/x gives ABCD-1234.
                        String volume = (String) StringsKt.split(s, delimiters, false, 0).get(2);
                        if ("emulated".equals(volume)) {
                            volume = "primary";
                        }
                        // %3A is the URL-encoded ':', so the internal volume yields the path
                        // /tree/primary%3A/document/primary%3A.
                        String string = volume + "%3A";
                        final Uri.Builder builder = new Uri.Builder();
                        builder.scheme("content");
                        builder.authority("com.android.externalstorage.documents");
                        builder.encodedPath("/tree/" + string + "/document/" + string);
                        final Uri build = builder.build();
                        Intrinsics.checkNotNullExpressionValue(build, "Uri.Builder().run {\n    \u2026build()\n                }");
                        intent.putExtra("android.provider.extra.INITIAL_URI", build);
                    }
                    catch (Throwable ignored) {}
                }
                if ($fragment != null) {
                    Intrinsics.checkNotNullParameter($fragment, "$this$startActivityForResult");
                    Intrinsics.checkNotNullParameter(intent, "intent");
                    final String str = "com.android.documentsui";
                    Intrinsics.checkNotNullParameter(str, "tryPackage");
                    try {
                        // A copy of the intent is first tried with the documents UI package. If
                        // that launch throws, the unrestricted intent is started instead and the
                        // system chooses the handler.
                        final Intent intent2 = new Intent(intent);
                        intent2.setPackage(str);
                        $fragment.startActivityForResult(intent2, 99);
                    }
                    catch (Throwable ex) {
                        $fragment.startActivityForResult(intent, 99);
                    }
                }
                else if ($activity != null) {
                    Intrinsics.checkNotNullParameter($activity, "$this$startActivityForResult");
                    Intrinsics.checkNotNullParameter(intent, "intent");
                    final String str = "com.android.documentsui";
                    Intrinsics.checkNotNullParameter(str, "tryPackage");
                    try {
                        final Intent intent2 = new Intent(intent);
                        intent2.setPackage(str);
                        $activity.startActivityForResult(intent2, 99);
                    }
                    catch (Throwable ex) {
                        $activity.startActivityForResult(intent, 99);
                    }
                }
                started = true;
            }
            catch (Throwable ex) {
                started = false;
            }
        }
        // started stays false below API 21, or when even the fallback launch throws. In that case
        // the error is reported rather than thrown.
        if (!started) {
            AppUtilsKt.reportError(new Throwable("askSAFPermission"));
        }
    }
}
