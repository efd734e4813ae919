/*
 * Function that, given a Glide RequestManager, returns a request loading the captured file as a
 * Drawable. The file is fixed at construction, and the request is built only when the function is
 * invoked.
 */
package app.gallery.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadFileRequest extends Lambda<RequestBuilder<Drawable>> implements Function1<RequestManager, RequestBuilder<Drawable>> {

    public final File file;

    public LoadFileRequest(File file) {
        super(1);
        this.file = file;
    }

    @Override // kotlin.jvm.functions.Function1
    public RequestBuilder<Drawable> invoke(RequestManager requestManager) {
        RequestManager receiver = requestManager;
        // Both checks throw on null: first for the manager, then for the builder returned by load.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        RequestBuilder<Drawable> g = receiver.load(file);
        Intrinsics.checkNotNullExpressionValue(g, "load(file)");
        return g;
    }
}
