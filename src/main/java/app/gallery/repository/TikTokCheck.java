/*
 * Decides, as a coroutine body, whether every media item matching a FileFilter has a
 * getFileExtension() value that is 32 characters long and matches
 * GallerySuggestionsRepository.hexRegex. invoke builds a fresh instance through create, carrying
 * the same repository and filter, then runs invokeSuspend, which queries mediaStore once and stops
 * at the first failing item.
 */
package app.gallery.repository;

import app.gallery.model.FileFilter;
import app.gallery.model.GalleryItem;
import app.gallery.util.AppConfig;
import app.media.filetype.SortOrder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.gallenor.model.repository.GallerySuggestionsRepository$checkTikTok$2", f = "GallerySuggestionsRepository.kt", l = {}, m = "invokeSuspend")
public final class TikTokCheck extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public final GallerySuggestionsRepository repository;
    public final FileFilter query;

    public TikTokCheck(GallerySuggestionsRepository gallerySuggestionsRepository, FileFilter fileFilter, Continuation continuation) {
        super(2, continuation);
        repository = gallerySuggestionsRepository;
        query = fileFilter;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new TikTokCheck(repository, query, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Boolean> continuation) {
        return ((TikTokCheck) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Only the first component of the returned pair is read, and the page-size argument comes
        // from AppConfig.shared.
        Iterable<GalleryItem> items = repository.mediaStore.queryMedia(query, AppConfig.shared.getGalleryPageSize(), 0, null, SortOrder.NONE, false, null, null, null, null).getFirst();
        // true only if every name without its extension has 32 characters and matches hexRegex
        for (GalleryItem item : items) {
            String fileExtension = item.getFileExtension();
            // Length is tested first, so a 31-character value returns FALSE without running the
            // regex.
            if (fileExtension.length() != 32 || !GallerySuggestionsRepository.hexRegex.matches(fileExtension)) {
                return Boolean.FALSE;
            }
        }
        // Also reached when the query returns no items, so an empty result yields TRUE.
        return Boolean.TRUE;
    }
}
