@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import android.Manifest
import android.animation.ValueAnimator
import android.animation.TimeInterpolator
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.Spanned
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.lifecycle.AlphaFade
import app.lifecycle.AlwaysTrue
import app.lifecycle.AnimationEndListener
import app.lifecycle.BalloonAction
import app.lifecycle.BalloonViewAction
import app.lifecycle.FragmentObserver
import app.lifecycle.ItemSelectedListener
import app.lifecycle.ObserverBinding
import app.lifecycle.PagerAnimationListener
import app.lifecycle.PagerAnimatorListener
import app.lifecycle.PagerFade
import app.lifecycle.PopupStyler
import app.lifecycle.ProgressUpdater
import app.lifecycle.RunnableCallback
import app.lifecycle.asHtml
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestBuilder
import com.gallenor.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.skydoves.balloon.Balloon
import java.text.NumberFormat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.zhanghai.android.fastscroll.FastScroller
import me.zhanghai.android.fastscroll.FastScrollerBuilder

/**
 * The largest number of ids put into one SQL query; SQLite allows 999 bound variables.
 */
const val MAX_QUERY = 999

/**
 * Request code of the storage permission request, answered in [onPermissionResult].
 */
const val STORAGE_PERMISSION_REQUEST = 1

// ---------------------------------------------------------------- views

/**
 * Shows the view, or hides it without keeping its space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Bold when [bold] holds, normal otherwise; the typeface family stays.
 */
fun TextView.setBoldIf(bold: Boolean) {
    setTypeface(Typeface.create(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL))
}

fun setHtmlText(textView: TextView, html: String) {
    textView.text = html.asHtml
}

@JvmOverloads
fun View.setSize(width: Int, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}

/**
 * Puts the drawable above the text.
 */
fun TextView.setTopIcon(icon: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
}

/**
 * Whether some part of the view is shown on the screen now.
 */
val View.isViewVisibleOnScreen: Boolean
    get() = isShown && getGlobalVisibleRect(Rect())

/**
 * Binds a value that may be missing: a missing one leaves the view invisible.
 */
fun <V : View, T> bindIfNotNull(value: T?, view: V, setter: (V, T) -> Unit) {
    if (value == null) {
        view.visibility = View.INVISIBLE
    } else {
        view.visibility = View.VISIBLE
        setter(view, value)
    }
}

/**
 * The color with its alpha replaced by [alpha] (0..255).
 */
fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

fun <T> RequestBuilder<T>.withoutTransformations(): RequestBuilder<T> = dontTransform()

/**
 * Calls [onSelected] with the position each time an item is picked.
 */
fun Spinner.onItemSelected(onSelected: (Int) -> Unit) {
    onItemSelectedListener = ItemSelectedListener(onSelected)
}

/**
 * Adds a fast scroller (a draggable thumb at the end edge) to the list. Without [viewHelper] the
 * list reports its own scroll position, and an adapter that is a PopupTextProvider names the
 * position shown next to the thumb (in the app's popup, [PopupStyler]); without [animationHelper]
 * the bar hides after a pause.
 */
@JvmOverloads
fun RecyclerView.enableFastScroll(
    viewHelper: FastScroller.ViewHelper? = null,
    animationHelper: FastScroller.AnimationHelper? = null
): FastScroller = FastScrollerBuilder(this).setPopupStyle(PopupStyler.INSTANCE).apply {
    if (viewHelper != null) setViewHelper(viewHelper)
    if (animationHelper != null) setAnimationHelper(animationHelper)
}.build()

/**
 * The dialog open now, kept so that its own buttons can close it (the gallery's layout dialog:
 * its settings button closes it before it opens the settings).
 */
lateinit var dialog: AppCompatDialog

/**
 * The choice of a three-way spinner ("as in the settings", "on", "off") as the override it stands
 * for: null keeps the setting, true and false override it.
 */
fun toOverride(position: Int): Boolean? = when (position) {
    1 -> true
    2 -> false
    else -> null
}

// ---------------------------------------------------------------- animation

/**
 * Runs [onUpdate] with a value going from 0 to 1 over [duration] ms, then [onEnd].
 */
@JvmOverloads
fun animateFloat(duration: Long = 500L, onEnd: (() -> Unit)? = null, onUpdate: (Float) -> Unit): ValueAnimator =
    ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        addUpdateListener(app.gallery.util.AnimationUpdateListener(duration, onUpdate, onEnd))
        if (onEnd != null) addListener(app.gallery.util.AnimationEndListener(duration, onUpdate, onEnd))
        start()
    }

/**
 * Fades the view almost out, runs [action] on it at the half, and fades it back in.
 */
@JvmOverloads
fun <V : View> V.fadeAnimateDo(duration: Long = 500L, action: (V) -> Unit): ValueAnimator =
    animateFloat(duration, null, AlphaFade(this, Ref.BooleanRef(), action as (View) -> Unit))

/**
 * [fadeAnimateDo] with the default length.
 */
fun <V : ImageView> V.crossFade(action: (V) -> Unit): ValueAnimator = fadeAnimateDo(action = action)

/**
 * Plays one half of a two-state Lottie animation: the second half when [reverse] is false, the
 * first half otherwise; [callback] gets the view at the end.
 */
@JvmOverloads
fun LottieAnimationView.animateHalfCycle(
    reverse: Boolean,
    duration: Long = 500L,
    callback: (LottieAnimationView) -> Unit = {}
): ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
    this.duration = duration
    addUpdateListener(ProgressUpdater(this@animateHalfCycle, duration, reverse, callback))
    addListener(AnimationEndListener(this@animateHalfCycle, duration, reverse, callback))
    start()
}

/**
 * Moves the check animation to [checked], at once or animated.
 */
fun LottieAnimationView.animateCheckOrUncheck(checked: Boolean, animate: Boolean) {
    animateHalfCycle(checked, if (animate) 500L else 0L)
}

/**
 * Scrolls the pager to [item] by a fake drag over [duration] ms, then runs [callback].
 */
@JvmOverloads
fun ViewPager2.animateScrollToPage(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator? = null,
    pagePxWidth: Int = width,
    callback: () -> Unit
) {
    val pxToDrag = pagePxWidth * (item - currentItem)
    ValueAnimator.ofInt(0, pxToDrag).apply {
        addUpdateListener(PagerAnimationListener(this@animateScrollToPage, Ref.IntRef()))
        addListener(PagerAnimatorListener(this@animateScrollToPage, callback))
        if (interpolator != null) this.interpolator = interpolator
        this.duration = duration
        start()
    }
}

/**
 * Fades the pager out, jumps to [page] while it is hidden, and fades it back in.
 */
fun ViewPager2.animateToPage(duration: Long, page: Int): ValueAnimator =
    animateFloat(duration, null, PagerFade(this, Ref.BooleanRef(), page))

/**
 * Whether the pager is at rest (not being dragged or settling).
 */
fun ViewPager2.isIdle(): Boolean = scrollState == ViewPager2.SCROLL_STATE_IDLE

/**
 * Runs [action] after [delay] ms on the view's thread.
 */
fun View.postDelayedAction(delay: Long, action: () -> Unit) {
    postDelayed(RunnableCallback(action), delay)
}

/**
 * Runs [action] after [delay] ms, if the owner is still there and [condition] holds then.
 */
@JvmOverloads
fun LifecycleOwner.postDelayedAction(delay: Long, condition: () -> Boolean = AlwaysTrue.instance, action: () -> Unit) {
    lifecycleScope.launch {
        delay(delay)
        if (condition()) action()
    }
}

// ---------------------------------------------------------------- balloons

/**
 * Shows the balloon under [anchor] with [text]; [action] runs when it is dismissed.
 */
@JvmOverloads
fun Balloon.showAtAnchor(anchor: View, @StringRes text: Int, xOff: Int = 0, action: () -> Unit) {
    getContentView().findViewById<TextView>(com.skydoves.balloon.R.id.balloon_text)?.setText(text)
    setOnBalloonDismissListener(BalloonAction(this, text, action, anchor, xOff))
    showAlignBottom(anchor, xOff, 0)
}

/**
 * Shows the balloon under [anchor] with [text]; [action] runs when it is clicked.
 */
@JvmOverloads
fun Balloon.showAtAnchor(anchor: View, text: Spanned, xOff: Int = 0, action: () -> Unit) {
    getContentView().findViewById<TextView>(com.skydoves.balloon.R.id.balloon_text)?.text = text
    setOnBalloonClickListener(BalloonViewAction(this, text, action, anchor, xOff))
    showAlignBottom(anchor, xOff, 0)
}

// ---------------------------------------------------------------- fragments and activities

/**
 * Inflates a data-binding layout (not attached), bound to the view's lifecycle so that its LiveData
 * reach the views, and lets [init] set its variables.
 */
fun <T : ViewDataBinding> Fragment.getBinding(
    inflater: LayoutInflater,
    @LayoutRes layout: Int,
    container: ViewGroup?,
    init: T.() -> Unit = {}
): T = DataBindingUtil.inflate<T>(inflater, layout, container, false).apply { lifecycleOwner = viewLifecycleOwner }.apply(init)

/**
 * Observes [liveData] for as long as the fragment's view lives (the fragment itself before it has
 * a view); [block] gets the fragment and each value.
 */
fun <F : Fragment, T> F.observeFragment(liveData: LiveData<T>, block: F.(T) -> Unit) {
    val owner: LifecycleOwner = runCatching { viewLifecycleOwner }.getOrDefault(this)
    @Suppress("UNCHECKED_CAST")
    liveData.observe(owner, FragmentObserver<T>(this, block as Function2<Fragment, T, Unit>))
}

/**
 * [observeFragment] with a block that takes the value only.
 */
fun <T> Fragment.observeFragmentLiveData(liveData: LiveData<T>, block: (T) -> Unit) {
    observeFragment(liveData) { block(it) }
}

/**
 * Observes [liveData] for as long as the activity lives; [block] gets the activity and each value.
 */
fun <A : AppCompatActivity, T> A.observeLiveData(liveData: LiveData<T>, block: A.(T) -> Unit) {
    // A LiveData created without a value yet holds null: that is not passed to the block.
    @Suppress("UNCHECKED_CAST")
    liveData.observe(this, ObserverBinding<T>(this) { target: AppCompatActivity, value: T? -> if (value != null) (target as A).block(value) })
}

/**
 * Hides the soft keyboard from [view], or from the focused view of the activity.
 */
@JvmOverloads
fun Activity.hideKeyboard(view: View? = null) {
    val target = view ?: currentFocus ?: window?.decorView ?: return
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(target.windowToken, 0)
}

/**
 * Focuses [view] and shows the soft keyboard for it.
 */
fun Activity.showKeyboard(view: View) {
    view.requestFocus()
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Shows a long toast with the views of [layout].
 */
fun Activity.showToastWithView(@LayoutRes layout: Int, root: ViewGroup?) {
    Toast(this).apply {
        @Suppress("DEPRECATION")
        view = layoutInflater.inflate(layout, root, false)
        duration = Toast.LENGTH_LONG
        show()
    }
}

fun Activity.isStoragePermissionGranted(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

fun Activity.requestStoragePermission() {
    ActivityCompat.requestPermissions(
        this,
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
        STORAGE_PERMISSION_REQUEST
    )
}

// ---------------------------------------------------------------- data

/**
 * The number with the grouping and decimal marks of the default locale: 10000 gives "10,000".
 */
fun Number.formatNumber(): String = NumberFormat.getInstance().format(this)

/**
 * Compares names the way people read them: case is ignored and runs of digits compare by their
 * value, so "img2" comes before "img10". A null name comes first.
 */
fun compareNatural(a: String?, b: String?): Int {
    if (a == null || b == null) return if (a == b) 0 else if (a == null) -1 else 1
    var i = 0
    var j = 0
    while (i < a.length && j < b.length) {
        val ca = a[i]
        val cb = b[j]
        if (ca.isDigit() && cb.isDigit()) {
            val startA = i
            val startB = j
            while (i < a.length && a[i].isDigit()) i++
            while (j < b.length && b[j].isDigit()) j++
            val numA = a.substring(startA, i).trimStart('0')
            val numB = b.substring(startB, j).trimStart('0')
            if (numA.length != numB.length) return numA.length - numB.length
            val cmp = numA.compareTo(numB)
            if (cmp != 0) return cmp
        } else {
            val cmp = ca.lowercaseChar().compareTo(cb.lowercaseChar())
            if (cmp != 0) return cmp
            i++
            j++
        }
    }
    val rest = (a.length - i) - (b.length - j)
    return if (rest != 0) rest else a.compareTo(b, ignoreCase = true)
}

/**
 * How many leading characters the fast-scroll label needs to tell the names apart: one more than
 * the prefix all names share (ignoring case), and at least 1.
 */
fun <T> commonPrefixLength(list: List<T>, selector: (T) -> String?): Int {
    val names = list.mapNotNull(selector)
    if (names.isEmpty()) return 1
    var prefix = names[0].length
    for (name in names) {
        prefix = minOf(prefix, name.length)
        var k = 0
        while (k < prefix && name[k].equals(names[0][k], ignoreCase = true)) k++
        prefix = k
        if (prefix == 0) break
    }
    return prefix + 1
}

/**
 * A DiffUtil callback: items are the same when [sameItem] says so, contents when they are equal.
 */
fun <T : Any> distinctComparator(sameItem: (T, T) -> Boolean): DiffUtil.ItemCallback<T> =
    object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = sameItem(oldItem, newItem)

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }

/**
 * At most [MAX_QUERY] of the ids, so they fit in one query.
 */
fun <T> Iterable<T>.limitToMaxQuery(): List<T> = take(MAX_QUERY)

fun Any?.nullOrString(): String? = this?.toString()

// ---------------------------------------------------------------- errors

/**
 * Sends a caught error to Crashlytics, with [tag] logged before it. Reporting never throws.
 */
@JvmOverloads
fun reportError(error: Throwable, tag: String? = null) {
    runCatching {
        val crashlytics = FirebaseCrashlytics.getInstance()
        if (tag != null) crashlytics.log(tag)
        crashlytics.recordException(error)
    }
}

/**
 * Reports an error met while handling [subject] (a file name, an extension).
 */
@JvmOverloads
fun logError(error: Throwable, subject: String? = null) {
    reportError(error, subject)
}

/**
 * The AdMob application id the app is published with (from the manifest), or "" when it has none.
 */
fun getAdMobProductionKey(context: Context): String =
    runCatching {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("com.google.android.gms.ads.APPLICATION_ID")
    }.getOrNull() ?: ""
