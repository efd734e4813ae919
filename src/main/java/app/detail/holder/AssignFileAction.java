package app.detail.holder;

import java.io.File;

import m0.m.b.a;

import m0.m.c.i;

public final class AssignFileAction extends i implements a<m0.h> {
    public final DetailBinder owner;
    public final File file;

    public AssignFileAction(DetailBinder detailBinder, File file2) {
        super(0);
        this.owner = detailBinder;
        this.file = file2;
    }

    @Override
    public Object a() {
        // Only stores the file on the holder; it is not loaded or shown here.
        this.owner.holder.thumbnailFile = this.file;
        return m0.h.a;
    }
}
