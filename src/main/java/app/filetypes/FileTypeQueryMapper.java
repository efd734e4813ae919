/*
 * Turns a change of the selected extensions into a fresh LiveData of matching file types: apply
 * ignores the list it gets and switch-maps the view model's query through a QueryTransform.
 */
package app.filetypes;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import app.media.filetype.FileType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FileTypeQueryMapper implements Function<List<String>, LiveData<List<FileType>>> {
    public final ExtensionsViewModel viewModel;

    public FileTypeQueryMapper(ExtensionsViewModel extensionsViewModel) {
        this.viewModel = extensionsViewModel;
    }

    @Override
    public LiveData<List<FileType>> apply(List<String> list) {
        // Each new query value replaces the source built from the last one.
        LiveData<List<FileType>> data = androidx.lifecycle.Transformations.switchMap(this.viewModel.query, new QueryTransform(this));
        Intrinsics.checkNotNullExpressionValue(data, "Transformations.switchMap(this) { transform(it) }");
        return data;
    }
}
