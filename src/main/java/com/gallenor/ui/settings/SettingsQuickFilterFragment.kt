/*
 * Quick-filter settings screen with two maintenance actions, deleting unassigned tags and clearing
 * query history, each behind a ConfirmClickListener given a question, the action and a done
 * message. Repositories are injected in onAttach, which precedes onCreate and so
 * onCreatePreferences, so both are set before any listener can run.
 */
package com.gallenor.ui.settings

import android.content.Context
import android.os.Bundle
import androidx.preference.Preference
import app.gallery.repository.QueryHistoryRepository
import app.gallery.repository.TagRepository
import app.garredor.ui.BaseGalleryFragment
import app.garredor.ui.ConfirmClickListener
import com.gallenor.GalleNorApplication
import com.gallenor.R

class SettingsQuickFilterFragment : BaseGalleryFragment(R.xml.quick_filters) {
    /**
     * Reading either lateinit field before injection throws UninitializedPropertyAccessException.
     */
    lateinit var tagRepository: TagRepository
    lateinit var queryHistoryRepository: QueryHistoryRepository
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity?.application as GalleNorApplication).appComponent.inject(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        // A missing preference key skips the apply block, leaving no listener.
        findPreference<Preference>(getString(R.string.key_delete_unassigned_tags))?.apply {
            onPreferenceClickListener = ConfirmClickListener(fragment =  this@SettingsQuickFilterFragment,
                messageId =  R.string.delete_unassigned_tags_question, action =  {
                    tagRepository.deleteUnassignedTags()
                },
                doneMessageId =  R.string.delete_unassigned_tags)
        }

        // This action goes to the DAO directly, not through a repository method.
        findPreference<Preference>(getString(R.string.key_clear_query_history))?.apply {
            onPreferenceClickListener = ConfirmClickListener(fragment =  this@SettingsQuickFilterFragment,
                messageId =  R.string.clear_query_history_question, action =  {
                    queryHistoryRepository.dao.deleteAll()
                },
                doneMessageId =  R.string.clear_query_history)
        }
    }
}
