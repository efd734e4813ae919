/*
 * Builds the breadcrumb trail for a directory as a coroutine body run by SafRepository. It starts
 * at the given directory and walks up through its parents, putting a FileName at the front of the
 * list for each level, with the label coming from rootLabel. Once rootLabel marks a level as a
 * root, a root-folder entry with no file is put first and the walk ends. create and invoke each
 * build a fresh instance with the same repository and directory, and invokeSuspend does all the
 * work without suspending.
 */
package app.gallery.repository;

import android.content.Intent;

import app.gallery.model.FileName;
import kotlin.ResultKt;

import com.gallenor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.gallenor.model.repository.SafRepository$getFilesForBreadCrumb$2", f = "SafRepository.kt", l = {}, m = "invokeSuspend")
public final class BreadcrumbFilesFunction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends FileName>>, Object> {
    public final SafRepository repository;
    public final File directory;

    public BreadcrumbFilesFunction(SafRepository safRepository, File file, Continuation continuation) {
        super(2, continuation);
        this.repository = safRepository;
        this.directory = file;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new BreadcrumbFilesFunction(this.repository, this.directory, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super List<? extends FileName>> continuation) {
        Continuation<? super List<? extends FileName>> continuation2 = continuation;
        Intrinsics.checkNotNullParameter(continuation2, "completion");
        return new BreadcrumbFilesFunction(this.repository, this.directory, continuation2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File parentFile;
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        File file = this.directory;
        // z marks that the walk has reached the top; a null directory sets it at once, so the
        // result is just the root-folder entry.
        boolean z = file == null;
        // Walk up from the directory, prepending each level, until a root is reached
        while (true) {
            if (z) {
                String string = this.repository.context.getString(R.string.root_folder);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.root_folder)");
                // Inserting at index 0 keeps the root-folder entry first, and its null file sets
                // it apart from the real directory levels.
                arrayList.add(0, new FileName(null, string));
                return CollectionsKt.toList(arrayList);
            } else if (file == null) {
                return CollectionsKt.toList(arrayList);
            } else {
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "directory.absolutePath");
                Intent intent = SafRepository.openTreeIntent;
                Pair<String, Boolean> rootLabel = this.repository.rootLabel(absolutePath);
                String first = rootLabel.getFirst();
                boolean booleanValue = rootLabel.getSecond().booleanValue();
                arrayList.add(0, new FileName(file, first));
                // A true second value from rootLabel marks this level as a root. Keeping file
                // non-null and setting z makes the next pass add the root-folder entry and return.
                // Example: for /storage/emulated/0/DCIM, if /storage/emulated/0 is reported as a
                // root, the result is [root folder, /storage/emulated/0, DCIM].
                if (booleanValue) {
                    z = true;
                    parentFile = file;
                } else {
                    parentFile = file.getParentFile();
                }
                file = parentFile;
            }
        }
    }
}
