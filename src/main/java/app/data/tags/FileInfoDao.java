package app.data.tags;

import app.gallery.model.FileInfo;
import java.util.List;

/**
 * Rows of file_info keyed by file id. getById gives null when no row matches.
 */
public interface FileInfoDao {
    Object deleteById(long id, m0.j.d<? super m0.h> continuation);

    Object getById(long id, m0.j.d<? super FileInfo> continuation);

    Object insert(FileInfo fileInfo, m0.j.d<? super m0.h> continuation);

    Object insertAll(List<FileInfo> list, m0.j.d<? super m0.h> continuation);

    Object getIgnoredIds(m0.j.d<? super List<Long>> continuation);

    Object getFavoriteIds(m0.j.d<? super List<Long>> continuation);

    Object update(FileInfo fileInfo, m0.j.d<? super m0.h> continuation);
}
