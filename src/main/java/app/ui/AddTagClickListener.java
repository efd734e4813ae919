package app.ui;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import app.lifecycle.ContextExtKt;
import app.util.AppUtilsKt;

import com.gallenor.view.AddTagView;

import m0.m.c.Intrinsics;

public final class AddTagClickListener implements View.OnClickListener {
    public final AddTagView view;
    public final Context context;

    /**
     * Reads the edit text and adds it as a tag after running it through m0.r.g.H. It then hides
     * the keyboard of the activity found from this context.
     */
    @Override
    public final void onClick(View it) {
        AddTagView addTagView = this.view;
        Editable text = addTagView.newTagEdit.getText();
        Intrinsics.d(text, "edit.text");
        CharSequence tag = m0.r.g.H(text);
        AddTagView.addTag(addTagView, tag);
        AppUtilsKt.hideKeyboard(ContextExtKt.findActivity(this.context), null, 1);
    }

    public AddTagClickListener(AddTagView addTagView, Context context2) {
        this.view = addTagView;
        this.context = context2;
    }
}
