package app.detail.holder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;

import java.io.File;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FileImageLoader extends i implements l<j.d.a.h, j.d.a.g<Drawable>> {
    public final File file;

    @Override
    public Unit invoke(Object obj) {
        j.d.a.h hVar = (j.d.a.h) obj;
        Intrinsics.checkNotNullParameter(hVar, "$receiver");
        // Returns the result of n with the file given at construction; the file is not checked
        // here.
        j.d.a.g<Drawable> n = hVar.n(this.file);
        Intrinsics.checkNotNullExpressionValue(n, "load(file)");
        return n;
    }

    public FileImageLoader(File file2) {
        super(1);
        this.file = file2;
    }
}
