/*
 * Function object that sets an EllipsizingTextView's text; the private constructor allows only the
 * three shared setters.
 */
package app.gallery.ui

import com.gallenor.view.EllipsizingTextView

class TextSetter private constructor() : (EllipsizingTextView, String) -> Unit {
  override fun invoke(view: EllipsizingTextView, string: String) = view.setText(string)

  companion object {
    val headlineSetter = TextSetter()
    val bodySetter = TextSetter()
    val advertiserSetter = TextSetter()
  }
}
