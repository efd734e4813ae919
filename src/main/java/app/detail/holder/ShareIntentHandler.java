/*
 * Starts a share intent from the helper's context when the share button is tapped, either directly
 * or through a system chooser, depending on a UI setting.
 */
package app.detail.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareIntentHandler extends Lambda<Unit> implements Function2<TextView, View, Unit> {
    public final Intent $intent;
    public final ViewHolderHelper owner;

    @Override
    public Unit invoke(TextView textView, View view) {
        // Both arguments must be non-null but are otherwise unused.
        Intrinsics.checkParameterIsNotNull(textView, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 1>");
        ViewHolderHelper viewHolderHelper = this.owner;
        Context context = viewHolderHelper.context;
        // With direct share on, the intent starts as it is; otherwise Intent.createChooser wraps
        // it, with a title read from a string resource.
        Intent intent = viewHolderHelper.uiSettings.isDirectShare() ? this.$intent : Intent.createChooser(this.$intent, this.owner.context.getString(2131821140));
        context.startActivity(intent);
        return Unit.INSTANCE;
    }

    public ShareIntentHandler(ViewHolderHelper viewHolderHelper, Intent intent) {
        super(2);
        this.owner = viewHolderHelper;
        this.$intent = intent;
    }
}
