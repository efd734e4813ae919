package app.gallery.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

@m0.j.j.a.e(c = "com.gallenor.util.ThumbnailUtilKt$getApkThumbnail$2", f = "ThumbnailUtil.kt", l = {}, m = "invokeSuspend")
public final class ApkThumbnailLoad extends m0.j.j.a.h implements m0.m.b.p<e0.a.c0, m0.j.d<? super Drawable>, Object> {
    public final String apkPath;
    public final PackageManager packageManager;

    @Override
    public final Object l(Object obj) {
        j.f.b.c.b.j.g.w1(obj);
        String str = this.apkPath;
        Drawable drawable = null;
        ApplicationInfo applicationInfo;
        if (str != null) {
            // Flags 0 request no optional sections; the icon needs only the application info.
            PackageInfo packageArchiveInfo = this.packageManager.getPackageArchiveInfo(this.apkPath, 0);
            if (packageArchiveInfo != null && (applicationInfo = packageArchiveInfo.applicationInfo) != null) {
                // Archive info has no install location; point it at the file so the icon can be loaded
                applicationInfo.publicSourceDir = applicationInfo.sourceDir = this.apkPath;
                drawable = applicationInfo.loadIcon(this.packageManager);
            }
        }
        return drawable;
    }

    public ApkThumbnailLoad(final String apkPath, final PackageManager packageManager, final m0.j.d completion) {
        super(2, completion);
        this.apkPath = apkPath;
        this.packageManager = packageManager;
    }

    @Override
    public final m0.j.d<m0.h> j(final Object value, final m0.j.d<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // Each run uses a fresh instance that carries the same path and package manager.
        return (m0.j.d<m0.h>) (m0.j.d) new ApkThumbnailLoad(this.apkPath, this.packageManager, completion);
    }

    @Override
    public final Object e(final Object o, final Object o2) {
        return ((ApkThumbnailLoad) (m0.j.d) this.j(o, (m0.j.d<?>) o2)).l(kotlin.Unit.INSTANCE);
    }
}
