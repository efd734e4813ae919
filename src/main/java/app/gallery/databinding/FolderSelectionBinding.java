/*
 * Declares the binding for the folder selection card from the stub_browse layout. It keeps the
 * card, its animation, the action label and the folder name and count labels, plus the
 * NewGalleryViewModel they show, which a subclass stores through setViewModel. bind attaches it to
 * a view already inflated from that layout, using the default binding component.
 */
package app.gallery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.R;

import app.gallery.filter.NewGalleryViewModel;

public abstract class FolderSelectionBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final LottieAnimationView animationView;
    public final TextView actionView;
    public final CardView cardView;
    public final TextView folderCountView;
    public final TextView folderNameView;
    public NewGalleryViewModel viewModel;

    public abstract void setViewModel(NewGalleryViewModel newGalleryViewModel);

    public FolderSelectionBinding(Object obj, View view, int i, CardView cardView2, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.cardView = cardView2;
        this.animationView = lottieAnimationView;
        this.actionView = textView2;
        this.folderNameView = textView3;
        this.folderCountView = textView4;
    }

    public static FolderSelectionBinding bind(View view) {
        return (FolderSelectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.stub_browse);
    }
}
