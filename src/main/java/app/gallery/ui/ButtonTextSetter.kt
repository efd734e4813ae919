/*
 * Function object that sets a Button's text; buttonSetter is one shared instance.
 */
package app.gallery.ui

import android.widget.Button

class ButtonTextSetter : (Button, String) -> Unit {
  override fun invoke(view: Button, text: String) = view.setText(text)

  companion object {
    val buttonSetter = ButtonTextSetter()
  }
}
