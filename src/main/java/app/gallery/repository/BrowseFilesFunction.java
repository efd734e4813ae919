/*
 * Lists the entries to browse as a coroutine body run by SafRepository. With no directory, it
 * returns one FileName for each root from getRoots. Otherwise it lists the directory's children
 * and drops those that are missing, unreadable or equal to excludedFile. A read-only directory is
 * kept only when it is not restricted and read-only folders are shown. Each kept entry is labelled
 * through rootLabel, and the list is sorted with FileComparator. create and invoke copy the three
 * fields into a fresh instance before running invokeSuspend.
 */
package app.gallery.repository;

import android.content.Intent;

import app.gallery.model.FileName;
import kotlin.ResultKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.gallenor.model.repository.SafRepository$getFilesToBrowse$2", f = "SafRepository.kt", l = {}, m = "invokeSuspend")
public final class BrowseFilesFunction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends FileName>>, Object> {
    public final SafRepository repository;
    public final File directory;
    public final File excludedFile;

    public BrowseFilesFunction(SafRepository safRepository, File file, File file2, Continuation continuation) {
        super(2, continuation);
        this.repository = safRepository;
        this.directory = file;
        this.excludedFile = file2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new BrowseFilesFunction(this.repository, this.directory, this.excludedFile, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super List<? extends FileName>> continuation) {
        Continuation<? super List<? extends FileName>> continuation2 = continuation;
        Intrinsics.checkNotNullParameter(continuation2, "completion");
        return new BrowseFilesFunction(this.repository, this.directory, this.excludedFile, continuation2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        ResultKt.throwOnFailure(obj);
        File file = this.directory;
        if (file == null) {
            Intent intent = SafRepository.openTreeIntent;
            List<File> roots = this.repository.getRoots();
            // collectionSizeOrDefault gives the roots list's own size here, so the result list is
            // presized to exactly one slot per root.
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(roots, 10));
            for (File file2 : roots) {
                String absolutePath = file2.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "it.absolutePath");
                list.add(new FileName(file2, (String) this.repository.rootLabel(absolutePath).getFirst()));
            }
        } else {
            // listFiles returns null when the path is not a directory or cannot be read; that case
            // yields an empty list rather than an error.
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                ArrayList arrayList = new ArrayList();
                for (File file3 : listFiles) {
                    SafRepository repository = this.repository;
                    Intrinsics.checkNotNullExpressionValue(file3, "it");
                    Intent intent2 = SafRepository.openTreeIntent;
                    Objects.requireNonNull(repository);
                    // Keep readable entries; read-only folders only when allowed, never the excluded file
                    boolean include = true;
                    // A writable entry or a plain file passes on existence and readability alone;
                    // a non-writable directory needs both further checks. Example: a readable,
                    // non-writable folder is kept only if isRestricted is false and
                    // showReadOnlyFolders is true.
                    if (file3.exists() && file3.canRead() && (file3.canWrite() || !file3.isDirectory()
                            || !repository.isRestricted(file3) && repository.showReadOnlyFolders())) {
                        String absolutePath2 = file3.getAbsolutePath();
                        File file4 = this.excludedFile;
                        // Entries are compared by absolute path string; with no excludedFile the
                        // comparison is against null, so nothing is excluded.
                        if (!(!Intrinsics.areEqual(absolutePath2, file4 != null ? file4.getAbsolutePath() : null))) {
                            include = false;
                        }
                    } else {
                        include = false;
                    }
                    if (Boolean.valueOf(include).booleanValue()) {
                        arrayList.add(file3);
                    }
                }
                // A second pass turns the kept files into FileName entries, each labelled by the
                // first value rootLabel returns for its absolute path.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                for (File file5 : (ArrayList<File>) arrayList) {
                    Intrinsics.checkNotNullExpressionValue(file5, "it");
                    String absolutePath3 = file5.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath3, "it.absolutePath");
                    Intent intent3 = SafRepository.openTreeIntent;
                    arrayList2.add(new FileName(file5, (String) this.repository.rootLabel(absolutePath3).getFirst()));
                }
                list = arrayList2;
            } else {
                list = EmptyList.INSTANCE;
            }
        }
        // Both branches, including the empty one, go through the same sort, so the root list is
        // ordered the same way as directory contents.
        return CollectionsKt.sortedWith(list, new FileComparator());
    }
}
