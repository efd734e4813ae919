/*
 * Builds, for one query string, a coroutine-backed LiveData whose block runs
 * matchingExtensionsEmitter with that string and this transform. The switchMap in
 * FileTypeQueryMapper stops observing the previous one when the query changes.
 */
package app.filetypes;

import androidx.arch.core.util.Function;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;

import app.media.filetype.FileType;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

public final class QueryTransform implements Function<String, LiveData<List<FileType>>> {
    public final FileTypeQueryMapper owner;

    public QueryTransform(FileTypeQueryMapper fileTypeQueryMapper) {
        this.owner = fileTypeQueryMapper;
    }

    @Override
    public LiveData<List<FileType>> apply(String str) {
        // liveData { } with its default context and timeout (5 s)
        return CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, (scope, continuation) -> MatchingExtensionsEmitterKt.matchingExtensionsEmitter(scope, str, this, continuation));
    }
}
