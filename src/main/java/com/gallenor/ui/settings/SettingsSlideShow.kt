/*
 * Slideshow settings screen from slideshow_preferences, passing null as the base's second
 * argument.
 */
package com.gallenor.ui.settings

import app.garredor.ui.BaseGalleryFragment
import com.gallenor.R

class SettingsSlideShow : BaseGalleryFragment(R.xml.slideshow_preferences, null)
