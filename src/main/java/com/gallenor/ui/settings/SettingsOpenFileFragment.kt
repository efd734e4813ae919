/*
 * Open-file settings screen, built from the open_file_preferences XML by the base.
 */
package com.gallenor.ui.settings

import app.garredor.ui.BaseGalleryFragment
import com.gallenor.R

class SettingsOpenFileFragment : BaseGalleryFragment(R.xml.open_file_preferences)
