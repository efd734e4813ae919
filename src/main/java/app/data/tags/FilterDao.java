package app.data.tags;

import app.gallery.model.FileFilter;
import app.gallery.model.FileFilterNavigation;
import java.util.List;

/**
 * insert alone answers with a Long. updateName changes a filter's name by id without passing a
 * whole FileFilter.
 */
public interface FilterDao {
    Object deleteById(long id, m0.j.d<? super m0.h> continuation);

    Object getById(long id, m0.j.d<? super FileFilter> continuation);

    Object updateName(long id, String name, m0.j.d<? super m0.h> continuation);

    Object findNames(String name, m0.j.d<? super List<String>> continuation);

    Object update(FileFilter filter, m0.j.d<? super m0.h> continuation);

    Object deleteAll(m0.j.d<? super m0.h> continuation);

    Object delete(FileFilter filter, m0.j.d<? super m0.h> continuation);

    Object getAllNavigations(m0.j.d<? super List<FileFilterNavigation>> continuation);

    Object getNavigationById(long id, m0.j.d<? super FileFilterNavigation> continuation);

    Object getLastNavigation(m0.j.d<? super FileFilterNavigation> continuation);

    Object insert(FileFilter filter, m0.j.d<? super Long> continuation);

    Object getLast(m0.j.d<? super FileFilter> continuation);
}
