/*
 * Loads the launcher icon of an APK file that has not been installed, as the body of a coroutine
 * that yields a Drawable or null. The caller's coroutine machinery calls invoke with a scope and a
 * continuation. invoke builds a fresh instance through create, carrying over the path and package
 * manager, and runs invokeSuspend once. The body has no suspension points, so it finishes in that
 * single call and returns its result directly.
 */
package app.gallery.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.gallenor.util.ThumbnailUtilKt$getApkThumbnail$2", f = "ThumbnailUtil.kt", l = {}, m = "invokeSuspend")
public final class ApkThumbnailLoad extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Drawable>, Object> {
    public final String apkPath;
    public final PackageManager packageManager;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        String str = this.apkPath;
        Drawable drawable = null;
        ApplicationInfo applicationInfo;
        // A null path skips parsing and yields null. So does an archive that getPackageArchiveInfo
        // cannot parse, or one whose package info carries no application info.
        if (str != null) {
            // Flags 0 request no optional sections; the base package info with its application
            // info is all the icon needs.
            PackageInfo packageArchiveInfo = this.packageManager.getPackageArchiveInfo(this.apkPath, 0);
            if (packageArchiveInfo != null && (applicationInfo = packageArchiveInfo.applicationInfo) != null) {
                // Archive info has no install location; point it at the file so the icon can be loaded
                applicationInfo.publicSourceDir = applicationInfo.sourceDir = this.apkPath;
                drawable = applicationInfo.loadIcon(this.packageManager);
            }
        }
        return drawable;
    }

    public ApkThumbnailLoad(final String apkPath, final PackageManager packageManager, final kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.apkPath = apkPath;
        this.packageManager = packageManager;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object value, final kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // The scope value is ignored. Each run gets a new instance bound to the given completion.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ApkThumbnailLoad(this.apkPath, this.packageManager, completion);
    }

    @Override
    public final Object invoke(final kotlinx.coroutines.CoroutineScope o, final kotlin.coroutines.Continuation<? super Drawable> o2) {
        return ((ApkThumbnailLoad) (kotlin.coroutines.Continuation) this.create(o, (kotlin.coroutines.Continuation<?>) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
