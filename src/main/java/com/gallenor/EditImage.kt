/*
 * Runs the image editor screen: it crops the incoming image with UCrop, then loads the cropped
 * result into a PhotoEditor view for brush, text, eraser, emoji and filter edits, and finally
 * saves a JPEG copy. onCreate starts the flow through openCropper, which leads to the editing UI
 * being built in onActivityResult once the crop returns. The view model holds the state that
 * survives recreation: the ready flag, the pending target directory and the pending file name.
 * saveImage is re-entered after each prompt, such as permission, directory or name, until all of
 * that state is filled in and the file can be written.
 */
package com.gallenor

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.gallery.util.AnalyticsTracker
import app.gallery.util.SettingsStore
import app.gallery.core.newCacheFile
import app.gallery.model.FilterType
import app.paint.BrushSettingsFragment
import app.paint.EditImageViewModel
import app.gallery.ui.editor.EditingToolsAdapter
import app.paint.EmojiPickerDialog
import app.paint.ToolListener
import app.paint.PaintTool
import app.paint.PermissionActivity
import app.paint.baseName
import app.gallery.ui.editor.TextEditorDialog
import app.gallery.ui.editor.ToolListenerAdapter
import app.ui.browseraw.FileNavigator
import app.ui.browseraw.BrowseRawFragment.Companion.callBrowseRaw
import app.gallery.ui.GalleryFragment
import app.gallery.util.downloadDirectory
import app.lifecycle.removeInvalidFileNameChars
import app.util.reportError
import app.util.setVisible
import app.util.showKeyboard
import app.lifecycle.waitAndDoDefault
import app.gallery.SaveChoiceListener
import app.gallery.TwoStepsListener
import app.gallery.DownloadDirectoryCallback
import app.gallery.DownloadDirectoryState
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.yalantis.ucrop.UCrop
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.PhotoFilter
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import javax.inject.Inject

@SuppressLint("SimpleDateFormat")
class EditImage : PermissionActivity(), OnPhotoEditorListener,
    View.OnClickListener,
    BrushSettingsFragment.BrushSettingsListener, EmojiPickerDialog.EmojiSelectionListener,
    EditingToolsAdapter.ToolListener, ToolListener, FileNavigator {

    companion object {
        @JvmStatic
        fun getViewModel(editImage: EditImage): EditImageViewModel = editImage.viewModel
    }

    /**
     * Supplied by the application component in onCreate, so it must not be read before
     * component.inject(this) runs.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var settings: SettingsStore
    @Inject lateinit var analytics: AnalyticsTracker

    /**
     * Fetched through the activity-scoped ViewModelProvider, so the same instance and its save
     * state survive configuration changes.
     */
    private lateinit var viewModel: EditImageViewModel

    /**
     * Stays null until the crop result builds the editing UI, so the !! calls in the tool
     * callbacks expect that step to have run first.
     */
    private var photoEditorManager: PhotoEditor? = null
    private var photoEditorView: PhotoEditorView? = null
    /**
     * Both pickers are created with this activity as their listener when the editing UI is built;
     * before that the safe calls leave them unshown.
     */
    private var brushSizeFragment: BrushSettingsFragment? = null
    private var opacityFragment: EmojiPickerDialog? = null
    /**
     * Shows the current tool mode, and onBackPressed compares its text against the all-tools
     * string to decide whether back should leave the screen.
     */
    private var statusText: TextView? = null
    private var toolsRecycler: RecyclerView? = null
    private var filtersRecycler: RecyclerView? = null
    /**
     * Created in openCropper with the chosen background colour. The crop-result branch only builds
     * a new one if it is still uninitialised.
     */
    private lateinit var mEditingToolsAdapter: EditingToolsAdapter

    // Stored quality level scaled to a JPEG quality starting at 50
    private val compressionQuality: Int by lazy {
        // With the default stored level of 7 this gives 7 * 5 + 50 = 85; it is read once and then
        // reused for both the crop output and the final save.
        settings.getPreferences().getInt(settings.context.getString(R.string.key_image_edit_quality), 7) * 5 + 50
    }

    /**
     * Feeds the horizontal filter list; a selected filter comes back through apply.
     */
    private val filterAdapter = ToolListenerAdapter(this)

    /**
     * Delegates to the view model so the flag set by openCropper is still true when the crop
     * result arrives after the activity has been recreated.
     */
    private var isImageReady
        get() = viewModel.imageReady
        set(value) { viewModel.imageReady = value }

    /**
     * Reused by setToolsVisible, which re-clones the live layout into it before each change.
     */
    private val constraintSet = ConstraintSet()
    /**
     * Tracks whether the filter panel is open, so the first back press closes the panel instead of
     * acting on the editor.
     */
    private var isToolsVisible = false

    /**
     * Stays black until openCropper reads the intent's colour, and then tints the crop screen, the
     * tools adapter and the editing root layout.
     */
    @ColorInt private var backgroundColor: Int = Color.BLACK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Field injection has to come first because the view model factory and settings below
        // depend on it.
        val component = (application as GalleNorApplication).appComponent
        component.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)[EditImageViewModel::class.java]

        // Any failure while asking for a title-less full-screen window is ignored, so the editor
        // still opens with the default window.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } catch (e: Throwable) { }

        // Without an image URI there is nothing to edit, so an error is shown and the activity
        // closes after a delay.
        val data = intent?.data
        if (data == null) {
            showOpenErrorAndFinish()
            return
        }

        // Once the stored flag is set, cropping starts directly. Otherwise a dialog that can't be
        // cancelled explains the two-step edit and hands the URI to its OK listener.
        if (viewModel.storage.getBoolean("two_steps", false)) {
            openCropper(data)
        } else {
            AlertDialog.Builder(this)
                .setTitle(R.string.two_step_edit)
                .setMessage(R.string.two_step_edit_info)
                .setPositiveButton(R.string.ok, TwoStepsListener(this, data))
                .setCancelable(false)
                .show()
        }

        // Logged whether cropping starts at once or after the info dialog.
        analytics.logEvent("edit_image_started")
    }

    // Emoji View
    override fun onEmojiSelected(emojiUnicode: String?) {
        // Assumes the editor exists; emoji selection can only come from the picker created with
        // the editing UI.
        photoEditorManager!!.addEmoji(emojiUnicode)
        statusText?.setText(R.string.emoji_mode)
    }

    override fun showMessage(path: String, mode: Int) {
        // Records the chosen directory as the pending save target, which skips the directory step
        // when saveImage runs again.
        viewModel.hasPendingEdit = path

        // The path is only remembered when the user opted in and it is writable, so the no-access
        // fallback in saveImage can reuse it later.
        if (viewModel.rememberPath && File(path).canWrite()) {
            viewModel.storage.putString("edit_path", path)
        }

        saveImage()
    }

    override fun onSizeChanged(brushSize: Int) {
        photoEditorManager!!.setBrushSize(brushSize.toFloat())
        statusText?.setText(R.string.brush_mode)
    }

    override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int) {
        // Opens the text dialog pre-filled with the tapped text view's contents and colour; on
        // done that same view is restyled in place rather than new text being added.
        TextEditorDialog.show(this, text, colorCode).listener = object : TextEditorDialog.Listener {
            override fun onDone(inputText: String?, colorCode: Int) {
                val styleBuilder = TextStyleBuilder()
                styleBuilder.withTextColor(colorCode)
                photoEditorManager!!.editText(rootView, inputText, styleBuilder)
                statusText?.setText(R.string.edit_text_mode)
            }
        }
    }

    override fun onToolSelected(toolType: PaintTool?) {
        when (toolType) {
            PaintTool.BRUSH -> {
                // Turns on freehand drawing before the size sheet is shown, so the sheet's later
                // size, colour and opacity changes apply to the active brush.
                photoEditorManager!!.setBrushDrawingMode(true)
                statusText?.setText(R.string.brush_mode)
                brushSizeFragment?.show(supportFragmentManager, brushSizeFragment?.tag)
            }

            PaintTool.TEXT -> {
                // The empty text and -1 colour open a blank dialog, and confirming adds a new text
                // view with the picked colour.
                TextEditorDialog.show(this, "", -1).listener = object : TextEditorDialog.Listener {
                    override fun onDone(inputText: String?, colorCode: Int) {
                        val styleBuilder = TextStyleBuilder()
                        styleBuilder.withTextColor(colorCode)
                        photoEditorManager!!.addText(inputText, styleBuilder)
                        statusText?.setText(R.string.edit_text_mode)
                    }
                }
            }

            PaintTool.ERASER -> {
                // Switches the brush into eraser mode rather than adding a separate tool.
                photoEditorManager!!.brushEraser()
                statusText?.setText(R.string.eraser_mode)
            }

            // Only slides the filter list into view; the effect itself is applied later through
            // apply.
            PaintTool.FILTER -> {
                statusText?.setText(R.string.filter_mode)
                setToolsVisible(true)
            }

            PaintTool.EMOJI -> {
                // Shows the emoji picker, whose selection returns through onEmojiSelected.
                opacityFragment?.show(supportFragmentManager, opacityFragment?.tag)
            }

            else -> { }
        }
    }

    override fun requestAccess(path: String, action: () -> Unit) {
        // Opens the view model's path dialog for the given path, with the result routed to a
        // DownloadDirectoryCallback built from this activity and the path.
        viewModel.showPathDialog(activity = this, path = path, onResult = DownloadDirectoryCallback(DownloadDirectoryState(this, path)))
    }

    override fun onColorChanged(colorCode: Int) {
        photoEditorManager!!.setBrushColor(colorCode)
        statusText?.setText(R.string.brush_mode)
    }

    override fun onOpacityChanged(opacity: Int) {
        // Like the size and colour callbacks, this resets the status text to brush mode after
        // changing the brush.
        photoEditorManager!!.setOpacity(opacity)
        statusText?.setText(R.string.brush_mode)
    }

    /**
     * The filter is matched by constant name. A null type, or a name with no PhotoFilter match,
     * passes null to the editor.
     */
    override fun apply(photoFilterEnum: FilterType?) {
        // Both enums use the same constant names
        photoEditorManager!!.setFilterEffect(
            photoFilterEnum?.let { type -> PhotoFilter.values().firstOrNull { it.name == type.name } }
        )
    }

    /**
     * The editor's view add, remove and change events are not acted on here.
     */
    override fun onAddViewListener(viewType: ViewType?, numberOfAddedViews: Int) { }

    override fun onRemoveViewListener(viewType: ViewType?, numberOfAddedViews: Int) { }

    override fun onStartViewChangeListener(viewType: ViewType?) { }

    override fun onStopViewChangeListener(viewType: ViewType?) { }

    /**
     * Retries the save once write permission arrives; a denial leaves the edit unsaved without a
     * message.
     */
    override fun onPermissionResult(isGranted: Boolean, permission: String) {
        if (isGranted) {
            saveImage()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results are handled by request code; a cancelled crop finishes the
        // activity in the branch below.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Camera result: the captured bitmap is read from the standard "data" extra and
                // replaces the editor's source after all added views are cleared.
                52 -> {
                    photoEditorManager!!.clearAllViews()
                    val inputImage = data!!.extras!!["data"] as Bitmap?
                    photoEditorView!!.source.setImageBitmap(inputImage)
                }

                // Crop result: the full editing UI is built here, not in onCreate, so a missing
                // intent or output URI closes the screen.
                69 -> {
                    if (data == null) {
                        finish()
                        return
                    }

                    val uri = UCrop.getOutput(data)
                    if (uri == null) {
                        finish()
                        return
                    }

                    // The editing layout replaces the content view at this point, so every view
                    // reference must be looked up again right after it.
                    setContentView(R.layout.activity_editing)
                    photoEditorView = findViewById(R.id.photoEditorView)
                    statusText = findViewById(R.id.txtCurrentTool)

                    toolsRecycler = findViewById(R.id.rvConstraintTools)
                    filtersRecycler = findViewById(R.id.rvFilterView)

                    rootLayout = findViewById(R.id.rootView)
                    rootLayout?.setBackgroundColor(backgroundColor)

                    findViewById<ImageView>(R.id.imgUndo).setOnClickListener(this)
                    findViewById<ImageView>(R.id.imgRedo).setOnClickListener(this)
                    findViewById<ImageView>(R.id.imgCamera).setOnClickListener(this)
                    findViewById<ImageView>(R.id.imgGallery).setOnClickListener(this)
                    findViewById<ImageView>(R.id.imgSave).setOnClickListener(this)
                    findViewById<Toolbar>(R.id.toolbar).setOnClickListener(this)
                    findViewById<ImageView>(R.id.imgShare).setOnClickListener(this)

                    // Glide loads the cropped file into the editor's source image. If the ready
                    // flag set by openCropper is false, or the source view is missing, the
                    // activity closes instead.
                    val source = photoEditorView?.source
                    if (source != null && isImageReady) {
                        requestManager.load(uri).into(source)
                    } else {
                        finish()
                        return
                    }

                    // Both sheets are built with this activity as their listener, so their
                    // callbacks land in the overrides above.
                    brushSizeFragment = BrushSettingsFragment().apply { listener = this@EditImage }
                    opacityFragment = EmojiPickerDialog().apply { listener = this@EditImage }

                    val llmTools = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                    toolsRecycler!!.layoutManager = llmTools
                    // Keeps the adapter openCropper made for this instance, and only makes a new
                    // one if openCropper did not run, for example after recreation.
                    if (!::mEditingToolsAdapter.isInitialized) {
                        mEditingToolsAdapter = EditingToolsAdapter(this, backgroundColor)
                    }
                    toolsRecycler!!.adapter = mEditingToolsAdapter

                    val llmFilters = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                    filtersRecycler!!.layoutManager = llmFilters
                    filtersRecycler!!.adapter = filterAdapter

                    // The editor is built last, on the view whose source was just loaded, and
                    // pinch-to-scale is turned on for text.
                    val photoEditor = PhotoEditor.Builder(this, photoEditorView)
                        .setPinchTextScalable(true)
                        .build()
                    photoEditor.setOnPhotoEditorListener(this)
                    photoEditorManager = photoEditor
                }

                // Gallery result: a missing URI gives a null bitmap, which blanks the source. Read
                // errors are reported without closing the screen.
                53 -> try {
                    photoEditorManager!!.clearAllViews()
                    val imageUri = data?.data
                    val inputImage =
                        if (imageUri == null) null else if (Build.VERSION.SDK_INT >= 28) {
                            val source =
                                ImageDecoder.createSource(contentResolver, imageUri)
                            ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                            }
                        } else MediaStore.Images.Media.getBitmap(
                            contentResolver,
                            imageUri
                        )

                    photoEditorView!!.source.setImageBitmap(inputImage)
                } catch (e: IOException) {
                    reportError(e)
                }

                else -> viewModel.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                ) { }
            }
        } else if (requestCode == 69) {
            // A cancelled or failed crop leaves no editing UI to return to, so the activity
            // closes.
            finish()
        }
    }

    override fun onBackPressed() {
        // The cases are checked in order: the filter panel is closed first, then the all-tools
        // state exits, then unsaved edits trigger a prompt, and otherwise the tool state resets.
        when {
            isToolsVisible -> {
                setToolsVisible(false)
                statusText?.setText(R.string.all_tools)
            }

            // A back press only leaves the screen once the status text already shows the all-tools
            // label. For example, in brush mode with no edits the first back resets the label and
            // the second one exits.
            statusText?.text == getString(R.string.all_tools) ->
                super.onBackPressed()

            // A non-empty editor cache counts as unsaved edits, so leaving goes through a Save,
            // Cancel or Discard prompt.
            photoEditorManager != null &&
                    !photoEditorManager!!.isCacheEmpty ->
            {
                // Save starts the full saveImage flow, Discard closes without saving, and Cancel
                // only dismisses the prompt.
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.save_discard))
                    .setPositiveButton("Save") { _, _ ->
                        saveImage()
                    }
                    .setNegativeButton("Cancel") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setNeutralButton("Discard") { _, _ ->
                        finish()
                    }
                    .create()
                    .show()
            }

            else -> statusText?.setText(R.string.all_tools)
        }
    }

    /**
     * Routes the editing toolbar's buttons; these listeners are attached only when the crop result
     * builds the layout.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgUndo -> photoEditorManager?.undo()

            R.id.imgRedo -> photoEditorManager?.redo()

            R.id.imgSave -> saveImage()

            R.id.toolbar -> onBackPressed()

            // Its result comes back as request code 52, where the returned bitmap replaces the
            // image.
            R.id.imgCamera -> startActivityForResult(
                Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                52
            )

            // Opens a chooser for any image type, and the result comes back as request code 53.
            R.id.imgGallery -> {
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 53)
            }

            else -> { }
        }
    }

    /**
     * Asks for the output file name and calls itself again with an error message until the name is
     * valid and unused. After that it stores the name and re-enters saveImage.
     */
    private fun askForName(
        _name: String?,
        @StringRes error: Int?
    ) {
        // Only reached after the directory step, so a null pending directory fails this
        // requirement with an exception.
        val parentPath = viewModel.hasPendingEdit
        require(parentPath != null)

        val view = View.inflate(this, R.layout.dialog_ask_name, null)

        val dirTextView = view.findViewById<TextView>(R.id.txtPath)
        val nameEditText = view.findViewById<TextInputEditText>(R.id.txtName)
        val errorTextView = view.findViewById<TextView>(R.id.txtError)
        view.findViewById<TextView>(R.id.title).setText(R.string.rename_title)

        if (_name != null) {
            nameEditText.setText(_name)
        }

        // The error text is shown for 5000 ms on a coroutine tied to the activity lifecycle and
        // then hidden.
        if (error != null) {
            errorTextView.setVisible(true)
            errorTextView.setText(error)

            lifecycleScope.launch {
                delay(5000)
                errorTextView.setVisible(false)
            }
        }

        dirTextView.text = parentPath

        AlertDialog.Builder(this)
            .setView(view)
            .setPositiveButton(R.string.rename) { _, _ ->
                val name = nameEditText.text

                // Invalid file-name characters are removed before trimming, so a name made only of
                // such characters or spaces becomes empty.
                val newName =
                    name?.toString()?.removeInvalidFileNameChars()?.trim()
                // An empty or null result reopens the dialog with the original suggested name and
                // an invalid-name error.
                if (newName == null || newName.isEmpty()) {
                    askForName(_name, R.string.invalid_name)
                    return@setPositiveButton
                }

                // The candidate is resolved inside the pending directory, and the view model
                // reports whether it already exists.
                val file = File(parentPath, newName)
                // A clash reopens the dialog with a same-name error; otherwise the name is stored
                // so the next saveImage pass skips the name step.
                viewModel.checkFile(file) { exists ->
                    if (exists) {
                        askForName(_name, R.string.same_name)
                    } else {
                        viewModel.pendingName = newName
                        saveImage()
                    }
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()

        // Shows the keyboard on any focus change, and the post below requests focus once the
        // dialog's views are laid out.
        nameEditText.setOnFocusChangeListener { _, _ ->
            showKeyboard(nameEditText)
        }

        nameEditText.post {
            nameEditText.requestFocus()
        }
    }

    private fun showMessage(message: String) = showSnackbar(message)

    /**
     * The message is shown first, and the activity closes 2500 ms later so the message stays
     * readable.
     */
    private fun showOpenErrorAndFinish() {
        val message = getString(R.string.cannot_open_file)
        showMessage(message)
        waitAndDoDefault(
            delay = 2500L,
            action = ::finish
        )
    }

    /**
     * Moves through the save steps in order. Each step that needs user input returns early and
     * calls saveImage again once its state is filled in, and the final pass writes the file.
     */
    @SuppressLint("MissingPermission")
    fun saveImage() {
        val granted = ContextCompat
            .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        // When permission is missing, a request is made and this pass ends; onPermissionResult
        // calls saveImage again if access is granted.
        if (!granted) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 52)
        }

        if (!granted) {
            return
        }

        // The directory-focus question is asked only while none of the four setting keys has been
        // stored yet. Its answers go to SaveChoiceListener.
        val focus =
            !viewModel.settings.checkAnyKey(
                R.string.saf2_mode,
                R.string.ask_name,
                R.string.crop_free_style,
                R.string.focus_edit_directory
            )
        if (focus) {
            val listener = SaveChoiceListener(this)
            AlertDialog.Builder(this)
                .setMessage(R.string.focus_edit_directory_desc)
                .setPositiveButton(R.string.yes, listener)
                .setNegativeButton(R.string.no, listener)
                .show()
            return
        }

        // With no pending directory, this pass only picks a directory and then returns; the later
        // save passes continue from there.
        if (viewModel.hasPendingEdit == null) {
            val item = viewModel.item

            // The item's own path is preferred, with the download directory as fallback. If
            // neither exists, the editor shows an error and closes.
            val dirPath =
                item.path ?:
                viewModel.appContext.downloadDirectory?.absolutePath
            if (dirPath == null) {
                showOpenErrorAndFinish()
                return
            }

            // In the storage-access mode the remembered edit path is dropped and the raw directory
            // browser opens at dirPath. Its choice comes back through showMessage.
            if (viewModel.settings.getBoolean(
                    R.string.saf2_mode,
                    false
                )
            ) {
                viewModel.storage.remove("edit_path")
                supportFragmentManager.callBrowseRaw(
                    dirPath,
                    2,
                    null
                )
            } else {
                // Write access is asked for the original item. When it is granted, the next pass
                // saves next to that item.
                viewModel.requestWriteAccess(viewModel.item) {
                    if (it) {
                        // For an item path such as /sdcard/DCIM/a.jpg the directory becomes
                        // /sdcard/DCIM; a download-directory fallback is already a directory and
                        // is kept whole.
                        viewModel.hasPendingEdit = dirPath
                            .let { if (item.path != null) it.substringBeforeLast(File.separator) else it }
                        saveImage()
                    } else {
                        // Without access, a previously remembered path is reused if it is still
                        // writable. Otherwise a forced path dialog is shown, and the save only
                        // continues if access is granted.
                        val pendingEdit = viewModel.storage.getString("edit_path", null)
                        if (pendingEdit != null && File(pendingEdit).canWrite()) {
                            viewModel.hasPendingEdit = pendingEdit
                            saveImage()
                        } else {
                            viewModel.showPathDialog(
                                activity = this,
                                path = dirPath,
                                force = true,
                                onResult = { accessGranted ->
                                    if (accessGranted) saveImage()
                                }
                            )
                        }
                    }
                }
            }

            return
        }

        // The default name is the item's base name followed by the edited suffix. It is stored
        // directly unless the ask-name setting sends it through askForName first.
        if (viewModel.pendingName == null) {
            val fileName = "${viewModel.item.baseName()}${getString(R.string.edited)}"

            if (viewModel.settings.getBoolean(R.string.ask_name, false)) {
                askForName(fileName, null)
                return
            }

            viewModel.pendingName = fileName
        }

        // The edit is first written to a new cache file named from the current time, and the view
        // model then saves that file as the real copy.
        val cache = newCacheFile(cacheDir, System.currentTimeMillis(), "edit")
        try {
            cache.createNewFile()

            val builder = SaveSettings.Builder()
            // Added views are cleared after the save, and the output uses JPEG at the same quality
            // used for cropping.
            builder.setClearViewsEnabled(true)
            builder.setTransparencyEnabled(true)
            builder.setCompressFormat(Bitmap.CompressFormat.JPEG)
            builder.setCompressQuality(compressionQuality)

            // The editor writes the flattened image to the cache path, and the result arrives
            // through the listener below.
            photoEditorManager!!.saveAsFile(
                cache.absolutePath,
                builder.build(),
                object : PhotoEditor.OnSaveListener {
                    override fun onSuccess(imagePath: String) {
                        // A null URI from the view model means the copy was not stored, so only a
                        // retry message is shown and the screen stays open.
                        viewModel.saveEdited(cache) { uri, item ->
                            if (uri == null) {
                                showMessage(getString(R.string.try_again))
                                return@saveEdited
                            }

                            analytics.logEvent("edit_image_saved")

                            showMessage(getString(R.string.image_saved))
                            photoEditorView!!.source.setImageURI(Uri.fromFile(File(imagePath)))

                            // Set so the gallery screen reloads its contents and shows the new
                            // file.
                            GalleryFragment.needsRefresh = true

                            // With the directory-focus setting off, the editor closes after
                            // saving. By default it stays open and opens the saved copy with read
                            // permission granted.
                            if (!viewModel.settings.getBoolean(
                                    R.string.focus_edit_directory,
                                    true
                                )
                            ) {
                                finish()
                            } else {
                                lifecycleScope.launch {
                                    // Opens the saved copy for viewing
                                    startActivity(
                                        Intent(Intent.ACTION_VIEW, uri)
                                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    )
                                }
                            }
                        }
                    }

                    // Any save failure reported by the editor is only shown as a message, and the
                    // screen stays open.
                    override fun onFailure(exception: Exception) {
                        showMessage("Failed to save Image")
                    }
                })
        } catch (e: IOException) {
            // Failure to create the cache file is reported and its message is shown; nothing is
            // passed to the editor.
            reportError(e)
            showMessage(e.localizedMessage ?: "")
        }
    }

    /**
     * Returns the job from the view model's source-permission check. Without access an error is
     * shown and the screen closes; with access UCrop is started, and its result arrives as request
     * code 69.
     */
    fun openCropper(source: Uri): Job {
        return viewModel.checkSafPermission(source) {
            if (it) {
                // The intent's background colour is used unless its luminance is at least 0.5, in
                // which case black is used. For example, white with luminance 1.0 becomes black,
                // which keeps the white logo and toolbar widgets readable.
                backgroundColor = intent?.getIntExtra("BG_COLOR", Color.BLACK) ?: Color.BLACK
                val lightThreshold = 0.5
                backgroundColor =
                    if (ColorUtils.calculateLuminance(backgroundColor) >= lightThreshold)
                        Color.BLACK
                    else
                        backgroundColor

                // The tools adapter and the ready flag are set before cropping, because the
                // crop-result branch depends on both.
                mEditingToolsAdapter = EditingToolsAdapter(this, backgroundColor)
                isImageReady = true

                // An empty cache file serves as UCrop's output destination, and its URI comes back
                // through UCrop.getOutput.
                val cache = newCacheFile(cacheDir, System.currentTimeMillis(), "edit")
                cache.createNewFile()

                val uri = Uri.fromFile(cache)

                // The crop screen takes the same background colour throughout. Free-style cropping
                // follows the setting, on by default, and the bitmap size is capped at 1920.
                val options = UCrop.Options()
                options.setCropFrameColor(backgroundColor)
                options.setToolbarColor(backgroundColor)
                options.setCropFrameColor(backgroundColor)
                options.setCropGridColor(backgroundColor)
                options.setRootViewBackgroundColor(backgroundColor)
                options.setStatusBarColor(backgroundColor)
                options.setLogoColor(Color.WHITE)
                options.setToolbarWidgetColor(Color.WHITE)
                options.setFreeStyleCropEnabled(settings.getBoolean(R.string.crop_free_style, true))
                options.setMaxBitmapSize(1920)
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                options.setCompressionQuality(compressionQuality)

                UCrop.of(source, uri)
                    .withOptions(options)
                    .start(this)
            } else
                showOpenErrorAndFinish()
        }
    }

    /**
     * The filter list is slid in or out by rewriting its constraints on the root layout. The
     * change is animated with a 350 ms ChangeBounds transition.
     */
    private fun setToolsVisible(isVisible: Boolean) {
        this.isToolsVisible = isVisible

        // The constraints are cloned from the live layout on each call, so only the filter list's
        // anchors change and the rest of the layout keeps its current state.
        constraintSet.clone(rootLayout)

        // Visible: one anchor is cleared, and then both anchors are connected to the target on
        // matching sides. Hidden: one anchor is connected to the opposite side of the target and
        // the other is cleared.
        if (isVisible) {
            constraintSet.clear(filtersRecycler!!.id, 6)
            constraintSet.connect(filtersRecycler!!.id, 6, 0, 6)
            constraintSet.connect(filtersRecycler!!.id, 7, 0, 7)
        } else {
            constraintSet.connect(filtersRecycler!!.id, 6, 0, 7)
            constraintSet.clear(filtersRecycler!!.id, 7)
        }

        try {
            // The interpolator with tension 1.0 pulls back slightly before the list moves and
            // overshoots at the end.
            val changeBounds = ChangeBounds()
            changeBounds.duration = 350
            changeBounds.interpolator = AnticipateOvershootInterpolator(1.0f)
            // Before the editing layout exists the root is null, so only the visibility flag
            // changes. Any error thrown by the transition is ignored.
            if (rootLayout != null) {
                TransitionManager.beginDelayedTransition(rootLayout!!, changeBounds)
                constraintSet.applyTo(rootLayout)
            }
        } catch (e: Throwable) { }
    }

    /**
     * Assigned when the crop result inflates the editing layout, and used both as the constraint
     * source and as the animation scene.
     */
    private var rootLayout: ConstraintLayout? = null

    /**
     * Created on first use and bound to this activity, so image loads follow the activity's
     * lifecycle.
     */
    private val requestManager by lazy {
        Glide.with(this)
    }
}
