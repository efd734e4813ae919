package app.gallery.repository

import app.gallery.model.FileFilter

/**
 * When A0 holds for info, all filters are deleted instead of inserting one.
 */
internal class SetDraftOnGlobalScopeAction(private val repository: FileFilterRepository, private val info: FileFilter?) {
    suspend operator fun invoke() {
        e0.a.f.b(2500L) {
            if (i0.f0.t.A0(info)) repository.filterDao.deleteAll() else repository.filterDao.insert(info!!)
        }
    }
}
