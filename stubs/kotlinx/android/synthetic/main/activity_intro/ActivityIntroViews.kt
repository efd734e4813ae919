// Stands for the views of layout activity_intro that the Kotlin Android Extensions plugin
// (kotlinx.android.synthetic, not used here) generated as properties: each is the activity's view
// with that id. Only the views the intro names.
package kotlinx.android.synthetic.main.activity_intro

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView
import com.gallenor.R

val Activity.txt_remove_ads: TextView get() = findViewById(R.id.txt_remove_ads)

val Activity.check_personalize_ads: CheckBox get() = findViewById(R.id.check_personalize_ads)

val Activity.txt_personalize_ads: TextView get() = findViewById(R.id.txt_personalize_ads)

val Activity.check_child: CheckBox get() = findViewById(R.id.check_child)

val Activity.txt_child: TextView get() = findViewById(R.id.txt_child)
