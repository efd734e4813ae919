/*
 * Pins down helpers from AppUtilsKt and StringUtils with worked inputs: natural name order, the
 * length of a fast-scroll label, number formatting, file name cleanup and the cap on query
 * arguments. It needs no Android runtime and runs as a plain JUnit test.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.lifecycle.StringUtils;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import org.junit.Test;

/** The rules the sorting, labels and file names rest on. */
public class AppUtilsTest {

    @Test
    public void naturalCompareOrdersNumbersByValueAndIgnoresCase() {
        // Digit runs compare by value: 2 < 10, though "1" sorts before "2" as characters.
        assertTrue(AppUtilsKt.compareNatural("img2.jpg", "img10.jpg") < 0);
        // 010 is 10 and so above 9, with case ignored.
        assertTrue(AppUtilsKt.compareNatural("IMG_010", "img_9") > 0);
        assertTrue(AppUtilsKt.compareNatural("a", "B") < 0);
        assertTrue(AppUtilsKt.compareNatural("photo", "photo 1") < 0);
        // null sorts before any string.
        assertTrue(AppUtilsKt.compareNatural(null, "a") < 0);
        assertEquals(0, AppUtilsKt.compareNatural("007", "007"));
    }

    @Test
    public void fastScrollLabelIsOneLongerThanTheSharedPrefix() {
        // "IMG_1", "img_2" and "IMG_30" share "img_" ignoring case, four characters, and the label
        // is one longer: 5.
        assertEquals(5, AppUtilsKt.commonPrefixLength(Arrays.asList("IMG_1", "img_2", "IMG_30"), s -> s));
        // No shared prefix gives 0 + 1 = 1, and so does an empty list.
        assertEquals(1, AppUtilsKt.commonPrefixLength(Arrays.asList("a", "b"), s -> s));
        assertEquals(1, AppUtilsKt.commonPrefixLength(Collections.<String>emptyList(), s -> s));
        // The first five characters "img_3", capitalized.
        assertEquals("IMG_3", StringUtils.capitalizePrefix("img_30", 5));
    }

    @Test
    public void numbersAndFileNames() {
        Locale saved = Locale.getDefault();
        // US locale for a comma grouping and a dot decimal; restored in finally so later tests
        // keep their own.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("10,000", AppUtilsKt.formatNumber(10000));
            assertEquals("1.5", AppUtilsKt.formatNumber(1.5));
        } finally {
            Locale.setDefault(saved);
        }
        // "/", ":" and "?" are removed while the space and the dot stay.
        assertEquals("ab c.txt", StringUtils.sanitize("a/b: c?.txt"));
        // 1500 ids are cut to 999.
        assertEquals(999, AppUtilsKt.limitToMaxQuery(Collections.nCopies(1500, 1L)).size());
    }
}
