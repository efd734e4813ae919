package app.filetypes;

import androidx.lifecycle.LiveData;

import i0.c.a.c.a;

import kotlin.jvm.internal.Intrinsics;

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
        LiveData data = androidx.lifecycle.Transformations.switchMap(this.viewModel.query, new QueryTransform<>(this));
        Intrinsics.checkNotNullExpressionValue(data, "Transformations.switchMap(this) { transform(it) }");
        return data;
    }
}
