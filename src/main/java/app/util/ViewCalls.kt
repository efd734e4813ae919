@file:JvmName("ViewCalls")

package app.util

import android.view.View
import com.airbnb.lottie.LottieAnimationView

/*
 * The view helpers of AppUtils.kt under the call form the search strip's adapter uses: the view as
 * the first argument.
 */

fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun animateCheckOrUncheck(view: LottieAnimationView, checked: Boolean, animate: Boolean) =
    view.animateCheckOrUncheck(checked, animate)
