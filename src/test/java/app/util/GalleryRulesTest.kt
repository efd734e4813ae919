/*
 * Checks toFilterSpec, which turns an optional saved FileFilter into the request the app opens
 * with, and isEmptyFilter, which tells whether an editor draft holds any choice.
 */
package app.util

import app.gallery.model.FileFilter
import app.media.filetype.ActionRequest
import app.media.filetype.FilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the start (which gallery opens) and the gallery editor's draft rest on. */
@RunWith(RobolectricTestRunner::class)
class GalleryRulesTest {

    @Test
    fun withoutAGalleryOnlyTheStartOpensTheFinder() {
        // With no filter, the start (true) opens the quick finder and any other case (false)
        // yields null.
        assertEquals(FilterType.QUICK_FINDER, (null.toFilterSpec(true) as ActionRequest.Quick).type)
        assertNull(null.toFilterSpec(false))
        // A saved filter becomes an Item request carrying that filter.
        val saved = FileFilter(name = "Trips", filterId = 7L).toFilterSpec(false) as ActionRequest.Item
        assertEquals(7L, saved.filter.filterId)
        assertEquals("Trips", saved.filter.name)
    }

    @Test
    fun aDraftIsKeptOnlyWhenSomethingWasChosen() {
        assertTrue(isEmptyFilter(null))
        // A name of only whitespace still counts as empty.
        assertTrue(isEmptyFilter(FileFilter(name = " ")))
        assertFalse(isEmptyFilter(FileFilter(name = "Trips")))
        // A path alone, or a size rule alone below, makes the draft worth keeping.
        assertFalse(isEmptyFilter(FileFilter(paths = listOf("/sdcard/DCIM"))))
        assertFalse(isEmptyFilter(FileFilter(filterSize = 2f, filterSizeSmaller = true)))
    }
}
