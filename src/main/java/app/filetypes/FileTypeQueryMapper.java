package app.filetypes;

import androidx.lifecycle.LiveData;

import i0.c.a.c.a;

import m0.m.c.h;

/**
 * The incoming value is unused. The result follows only the view model's query, each value passed
 * through QueryTransform.
 */
public final class FileTypeQueryMapper<I, O> implements a {
    public final ExtensionsViewModel viewModel;

    public FileTypeQueryMapper(ExtensionsViewModel extensionsViewModel) {
        this.viewModel = extensionsViewModel;
    }

    @Override
    public Object a(Object list) {
        LiveData data = h0.a.b.b.a.G0(this.viewModel.query, new QueryTransform<>(this));
        h.d(data, "Transformations.switchMap(this) { transform(it) }");
        return data;
    }
}
