/*
 * Click handler that takes the text of the AddTagView's new-tag field and strips leading and
 * trailing whitespace. It adds the result as a tag through AddTagView.addTag, then hides the
 * keyboard of the activity found from the stored context.
 */
package app.ui;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import app.lifecycle.ContextExtKt;
import app.util.AppUtilsKt;

import com.gallenor.view.AddTagView;

import kotlin.jvm.internal.Intrinsics;

public final class AddTagClickListener implements View.OnClickListener {
    public final AddTagView view;
    public final Context context;

    @Override
    public final void onClick(View it) {
        AddTagView addTagView = this.view;
        Editable text = addTagView.newTagEdit.getText();
        Intrinsics.checkNotNullExpressionValue(text, "edit.text");
        // For example "  sunset " is passed on as "sunset".
        CharSequence tag = kotlin.text.StringsKt.trim(text);
        AddTagView.addTag(addTagView, tag);
        AppUtilsKt.hideKeyboard(ContextExtKt.findActivity(this.context));
    }

    public AddTagClickListener(AddTagView addTagView, Context context2) {
        this.view = addTagView;
        this.context = context2;
    }
}
