package app.data.tags;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.gallery.model.FileInfo;
import java.util.List;

/**
 * Rows of file_info keyed by file id. getById gives null when no row matches.
 */
public interface FileInfoDao {
    Object deleteById(long id, Continuation<? super Unit> continuation);

    Object getById(long id, Continuation<? super FileInfo> continuation);

    Object insert(FileInfo fileInfo, Continuation<? super Unit> continuation);

    Object insertAll(List<FileInfo> list, Continuation<? super Unit> continuation);

    Object getIgnoredIds(Continuation<? super List<Long>> continuation);

    Object getFavoriteIds(Continuation<? super List<Long>> continuation);

    Object update(FileInfo fileInfo, Continuation<? super Unit> continuation);
}
