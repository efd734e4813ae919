/*
 * Root settings screen, built from the root_preferences XML by the base.
 */
package com.gallenor.ui.settings

import app.garredor.ui.BaseGalleryFragment
import com.gallenor.R

class SettingsHeadersFragment : BaseGalleryFragment(R.xml.root_preferences)
