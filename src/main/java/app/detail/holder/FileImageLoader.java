/*
 * Glide request factory: applied to a RequestManager receiver, it starts a Drawable load of the
 * captured file and returns the request builder so the caller can add options and a target.
 */
package app.detail.holder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FileImageLoader extends Lambda<RequestBuilder<Drawable>> implements Function1<RequestManager, RequestBuilder<Drawable>> {
    public final File file;

    @Override
    public RequestBuilder<Drawable> invoke(RequestManager obj) {
        RequestManager hVar = (RequestManager) obj;
        Intrinsics.checkNotNullParameter(hVar, "$receiver");
        // load(File) only builds the request; nothing is fetched until the caller supplies a
        // target.
        RequestBuilder<Drawable> n = hVar.load(this.file);
        // Throws if the builder came back null, so callers always get a usable request.
        Intrinsics.checkNotNullExpressionValue(n, "load(file)");
        return n;
    }

    public FileImageLoader(File file2) {
        super(1);
        this.file = file2;
    }
}
