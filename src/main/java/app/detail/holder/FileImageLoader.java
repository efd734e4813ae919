package app.detail.holder;

import android.graphics.drawable.Drawable;

import java.io.File;

import m0.m.b.l;

import m0.m.c.i;

public final class FileImageLoader extends i implements l<j.d.a.h, j.d.a.g<Drawable>> {
    public final File file;

    @Override
    public Object g(Object obj) {
        j.d.a.h hVar = (j.d.a.h) obj;
        m0.m.c.h.e(hVar, "$receiver");
        // Returns the result of n with the file given at construction; the file is not checked
        // here.
        j.d.a.g<Drawable> n = hVar.n(this.file);
        m0.m.c.h.d(n, "load(file)");
        return n;
    }

    public FileImageLoader(File file2) {
        super(1);
        this.file = file2;
    }
}
