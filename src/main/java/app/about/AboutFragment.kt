/*
 * Builds the about screen for the hosting GalleNor activity. onCreateView inflates the layout,
 * fills its links from RemoteConfig values and hides any link whose text or target is blank. It
 * chooses between a rate prompt and a follow link by ad support and purchase state, and makes the
 * tip texts' embedded links clickable. It also records the beta flag in PrefsStore, which decides
 * whether the beta sign-up link shows. Taps on menu items, the logo and the notice go back to
 * GalleNor for sharing, the store listing or the ad-removal purchase.
 */
package app.about

import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.gallery.util.FileActions
import app.gallery.util.PrefsStore
import app.gallery.util.RemoteConfig
import app.lifecycle.StringUtils
import app.lifecycle.getDeviceInformation
import app.lifecycle.openLink
import app.util.setVisible
import com.gallenor.BuildConfig
import com.gallenor.GalleNor
import com.gallenor.R

class AboutFragment : Fragment() {

    /**
     * The cast runs on first access, so that access needs the fragment attached to a GalleNor
     * activity; otherwise it throws.
     */
    val galleNor: GalleNor by lazy { requireActivity() as GalleNor }

    /**
     * LinkMovementMethod.getInstance returns one shared instance, so every link text view here
     * reuses the same object.
     */
    private val linkMovement: MovementMethod = LinkMovementMethod.getInstance()
    /**
     * Set in onCreateView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var storage: PrefsStore

    /**
     * Maps a tap to an action by id: 0 opens the store listing for the configured developer and 1
     * starts the upgrade; any other id does nothing.
     */
    inner class OptionClickListener(val id: Int) : View.OnClickListener {

        override fun onClick(v: View) {
            when (id) {

                0 -> {
                    FileActions.openStoreListing(
                        requireContext(),
                        RemoteConfig.developer.value,
                        false,
                        true
                    )
                }

                1 -> showUpgradeDialog()
            }

        }

    }

    companion object {
        const val ZERO_ID = 0
    }

    private fun showUpgradeDialog() {
        // The upgrade is the purchase that removes the ads; checkBilling logs it and starts it.
        galleNor.checkBilling("about")
    }

    /**
     * Sets the text from a resource and attaches the link movement method, so links inside that
     * text respond to taps; the view is returned for chaining.
     */
    private fun setLinkText(view: View, viewId: Int, linkTextResId: Int): TextView {
        val tv = view.findViewById<TextView>(viewId)

        tv.setText(linkTextResId)

        try {
            tv.movementMethod = linkMovement
        } catch (t: Throwable) {
            // Ignored: the text is still shown without clickable links
        }

        return tv
    }

    /**
     * Shows the view only when both text and link are non-blank, so a blank remote URL (for
     * example an empty tosUrl) hides that row.
     */
    private fun bindOptionalLink(view: View, viewId: Int, linkText: String, link: String): TextView {
        val tv = view.findViewById<TextView>(viewId)

        if (linkText.isNotBlank() && link.isNotBlank()) {
            tv.setVisible(true)

            tv.text = linkText

            tv.setOnClickListener {
                requireContext().openLink(link)

                // The twitterLink view carries either the rate prompt or the follow link, and both
                // variants log trackRateApp(true).
                if (viewId == R.id.twitterLink) {
                    galleNor.analytics.trackRateApp(true)
                } else if (viewId == R.id.contactLinkTitle) {
                    galleNor.analytics.contact(false)
                }
            }
        } else {
            tv.setVisible(false)
        }

        return tv
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_about, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.openSource -> {
                galleNor.shareApp(false)
                true
            }
            R.id.upgrade -> {
                showUpgradeDialog()
                true
            }
            else -> false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call onCreateOptionsMenu is never invoked, and the about menu does not
        // appear.
        setHasOptionsMenu(true)

        val view = inflater.inflate(R.layout.fragment_about, container, false)

        // Must come before the beta-flag reads and writes below, which use this lateinit field.
        storage = PrefsStore(requireContext())

        val config = RemoteConfig
        bindOptionalLink(view, R.id.tosLink, getString(R.string.tos_title), config.tosUrl.value)
        bindOptionalLink(view, R.id.privacyLink, getString(R.string.privacy_policy), RemoteConfig.privacyUrl.value)
        bindOptionalLink(view, R.id.websiteLink, RemoteConfig.websiteTitle.value,  RemoteConfig.website.value)
        // The device information is URI-encoded so that its spaces and newlines stay inside the
        // mailto body; a blank email hides the row.
        bindOptionalLink(view, R.id.contactLinkTitle, config.email, "mailto:${config.email}?body=${Uri.encode(requireContext().getDeviceInformation())}")

        // The rate prompt replaces the follow link only when the app shows ads and the stored
        // purchase does not verify.
        if(galleNor.isAdSupported() && !galleNor.verifyPurchase(galleNor.purchase, galleNor.signature)) {
            val appListingLink = getString(R.string.play_store_listing_link, BuildConfig.APPLICATION_ID)
            bindOptionalLink(view, R.id.twitterLink, getString(R.string.click_to_rate_gallenor), appListingLink)
        } else {
            bindOptionalLink(view, R.id.twitterLink, getString(R.string.title_follow_twitter), RemoteConfig.twitterLink.value)
        }

        setLinkText(view, R.id.aspectRatio, R.string.aspect_ratio_rotation)
        setLinkText(view, R.id.dragSelect, R.string.drag_select)
        setLinkText(view, R.id.rotateSelect, R.string.rotate_selection)
        setLinkText(view, R.id.setRating, R.string.set_rating)
        setLinkText(view, R.id.sortFolder, R.string.sort_by_folder_date_size)
        setLinkText(view, R.id.sortTime, R.string.sort_by_timestamp)
        setLinkText(view, R.id.piracyNoticeHeader, R.string.consider_buy_or_donate)

        setLinkText(view, R.id.treeSelect, R.string.tree_select)
        setLinkText(view, R.id.moreTips, R.string.more_tips)

        view.findViewById<ImageView>(R.id.openSourceLogo).setOnClickListener(
            OptionClickListener(1)
        )

        // For example, version code 120 with betaVersion 118 counts as beta, while 117 does not.
        val isBetaUser = BuildConfig.VERSION_CODE >= config.betaVersion.value
        if(isBetaUser) {
            // The flag is persisted, so raising betaVersion later still leaves this user counted
            // as beta at the check below.
            storage.putBoolean2("beta_user", true)
        }

        val updateLink = view.findViewById<TextView>(R.id.updateLink)
        // The beta tag is appended to the version name only for builds at or above betaVersion.
        updateLink.text = StringUtils.toHtml(getString(
            R.string.update_notes_title,
            getString(R.string.build_date),
            BuildConfig.VERSION_NAME + if (isBetaUser) getString(R.string.beta_tag) else ""
        ))

        updateLink.setOnClickListener {
            showUpgradeDialog()
        }

        val isActualBetaUser =
            isBetaUser || storage.getBoolean2("beta_user", false)

        // The beta sign-up link is offered only to users never marked as beta, and only while the
        // remote showBetaLink switch is on.
        if (!isActualBetaUser && config.showBetaLink.value) {
            val betaTag = view.findViewById<TextView>(R.id.txt_beta)
            betaTag.setVisible(true)
            betaTag.setOnClickListener(BetaLinkClickListener(this))
        } else {
            view.findViewById<TextView>(R.id.txt_beta).setVisible(false)
        }

        val openSourceText = view.findViewById<TextView>(R.id.openSourceText)
        openSourceText.text = StringUtils.toHtml(
            getString(R.string.open_source_notice,
            config.developer.value
        ))

        openSourceText.setOnClickListener(
            OptionClickListener(0)
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once the view exists, so the activity's app bar collapses each time this screen is
        // shown.
        galleNor.collapseAppBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
