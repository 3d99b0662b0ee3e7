/*
 * Shows one diary note as a vertical list of editable text blocks and images, and passes saves,
 * image picks, permission results and removals to NotePresenter. The presenter hands in a Note
 * through setContent, which clears note_content and builds one view per block. Each view's tag
 * holds its block part, so later lookups can match views to parts. Text edits are written straight
 * into each TextBlockPart and trigger saveNote at word or line boundaries. Images are sized to fit
 * the screen width and loaded with Picasso. Most callbacks use note with !!, so they expect
 * setContent to have run first.
 */
package com.garrorel.Diary.presentation.ui.fragments.note

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Bitmap.createScaledBitmap
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView

import com.jakewharton.rxbinding2.widget.RxTextView
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.model.data.Hashtag
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.model.data.NoteBlock
import com.garrorel.Diary.model.data.parts.ImageBlockPart
import com.garrorel.Diary.model.data.parts.TextBlockPart
import com.garrorel.Diary.presentation.extensions.getColor
import com.garrorel.Diary.presentation.extensions.hideKeyboard
import com.garrorel.Diary.presentation.extensions.setMarginsTop
import com.garrorel.Diary.presentation.extensions.showKeyboardFor
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentFragment
import com.garrorel.Diary.presentation.ui.fragments.note.imageviewer.RemoveImageClickListener
import com.garrorel.Diary.presentation.ui.main.MainCustomizer
import com.garrorel.Diary.presentation.ui.main.OnNavigateBackClickListener
import com.garrorel.Diary.presentation.utils.ImageFileHelper
import com.garrorel.Diary.presentation.utils.IntentFactory
import com.garrorel.Diary.presentation.utils.TokenizerHelper
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.trello.rxlifecycle2.android.FragmentEvent

import java.util.regex.Pattern

import kotlin.math.min

import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * Request code for the gallery pick. onActivityResult reacts only to this code.
 */
private val REQUEST_PICK_IMAGE = 20
/**
 * Bundle key for the note's date, stored as epoch seconds.
 */
private val ARG_DATE_UNIX_TIMESTAMP = "DATE_UNIX_TIMESTAMP"

class NoteFragment : DiaryContentFragment<Note, NoteView, NotePresenter>(), NoteView {

    companion object {
        fun create() = NoteFragment()
        /**
         * Stores the date as epoch seconds at offset UTC. onViewCreated reads it back with the
         * same offset, so the local date and time come back unchanged.
         */
        fun create(dateTime: LocalDateTime) = NoteFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_DATE_UNIX_TIMESTAMP, dateTime.toEpochSecond(ZoneOffset.UTC))
            }
        }
    }

    /**
     * Set in injectDependencies. createPresenter reads it, so injection must happen first.
     */
    private lateinit var component: NoteComponent
    /**
     * Holds the last list passed to setHashtags.
     */
    private var hashtags: List<Hashtag>? = null
    private val logger = LoggerFactory.getLogger(javaClass)
    private var isNavigatingAway = false
    /**
     * Request code that onRequestPermissionsResult checks before handing the result to the
     * presenter.
     */
    private val REQUEST_CODE_PERMISSION = 133
    /**
     * The note on screen, set in setContent. Text watchers, pause, permission and removal
     * callbacks all read it.
     */
    private var note: Note? = null


    /**
     * Only the first part of each block picks the view type; any further parts get no view.
     * first() throws on a block with no parts.
     */
    private fun appendNoteLayoutToView(note: Note) {
        note.blocks.forEach {
            val blockPart = it.parts.first()
            when (blockPart) {
                is TextBlockPart -> {
                    postCreateTextBlock(appendViewToNote(createTextBlock(blockPart)))
                }
                is ImageBlockPart -> {
                    postCreateImageBlockView(appendViewToNote(createImageBlockView(blockPart)), blockPart)
                }
            }
        }
    }

    /**
     * Adds the view at the end of note_content, in block order, and returns the same view so the
     * create and post-create calls can be chained. Needs the fragment view to exist.
     */
    private fun <T: View> appendViewToNote(view: T): T {
        view.also {
            this.view!!
                    .findViewById<LinearLayout>(R.id.note_content)
                    .addView(it)
        }
        return view
    }

    /**
     * Inflated without a parent, so the view has layout params only after appendViewToNote adds
     * it. postCreateImageBlockView relies on that order. The tag ties the view to its part for
     * removeImage.
     */
    private fun createImageBlockView(imageBlockPart: ImageBlockPart): ImageView {
        return (LayoutInflater.from(context!!).inflate(R.layout.view_note_image, null) as ImageView)
                .apply {
                    tag = imageBlockPart
                    setOnClickListener {
                        presenter.viewImage(imageBlockPart.image)
                    }
                }
    }


    private fun createInputBlockView(imageBlockPart: ImageBlockPart): EditText {
        val editText = (LayoutInflater.from(context!!).inflate(R.layout.view_edit_text, null) as EditText)
        editText.tag = imageBlockPart
        return editText
    }



    /**
     * Builds an editable, link-aware text block with hashtag autocompletion. Every edit is written
     * back into blockPart.
     */
    private fun createTextBlock(blockPart: TextBlockPart): EditText {
        val editText = (LayoutInflater
                .from(context!!)
                .inflate(R.layout.view_note_edit_text, null) as MultiAutoCompleteTextView)
                .apply {

                    // Makes web URLs in the text clickable while the field stays editable.
                    setLinksClickable(true)
                    autoLinkMask = Linkify.WEB_URLS
                    movementMethod = LinkMovementMethod.getInstance()
                    Linkify.addLinks(
                            this,
                            Pattern.compile("[^a-z0-9\\_\\-\\.]", Pattern.CASE_INSENSITIVE),
                            ""
                    )
                    // The hashtag dropdown takes its background from the theme's background
                    // attribute.
                    setDropDownBackgroundDrawable(
                            ColorDrawable(
                                    this@NoteFragment.context!!.theme.getColor(R.attr.background)
                            )
                    )

                    // Raw input type gives multi-line text with sentence capitals and autocorrect.
                    setRawInputType(InputType.TYPE_CLASS_TEXT or
                            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                            InputType.TYPE_TEXT_FLAG_AUTO_CORRECT or
                            InputType.TYPE_TEXT_FLAG_MULTI_LINE)

                    // The tag ties the view to its part, the same way as for image views.
                    tag = blockPart
                    // Shows the stored text followed by one space.
                    setText("${blockPart.text} ", TextView.BufferType.EDITABLE)
                    setHint(R.string.fragment_note_hint)
                    // Tints the field's underline background with the accent color.
                    background.setColorFilter(
                            ContextCompat.getColor(this@NoteFragment.context!!, R.color.colorAccent),
                            PorterDuff.Mode.SRC_IN
                    )


                    // textChangeEvents emits the current text when subscribed. skip(1) drops that,
                    // so just showing a note neither writes back nor saves. The binding ends at
                    // DESTROY_VIEW.
                    val textObservable = RxTextView.textChangeEvents(this@apply)
                    textObservable.bindUntilEvent(FragmentEvent.DESTROY_VIEW)
                            .skip(1)
                            .subscribe { event ->
                                try {
                                    val text = event.text()
                                    // Every change overwrites the part's text, so the Note always
                                    // holds the latest text even when no save follows.
                                    blockPart.text = text.toString()
                                    if (text.isNotEmpty()) {
                                        when {
                                            // One character typed: saves only when it is a space
                                            // or newline. Typing "hi " saves on the space, not on
                                            // h or i.
                                            event.count() == 1 -> {
                                                text[event.start()]
                                                        .let { character ->
                                                            if (character == ' ' || character == '\n') {
                                                                presenter.saveNote(note!!)
                                                            }
                                                        }
                                            }
                                            // Deletion: saves when the character before the
                                            // deletion point is a space. Deleting 'c' from "ab cd"
                                            // gives start 3, and text[2] is ' ', so it saves.
                                            event.count() == 0 -> {
                                                if (event.start() > 0 && (text[event.start() - 1]) == ' ') {
                                                    presenter.saveNote(note!!)
                                                }
                                            }
                                            else -> {
                                                presenter.saveNote(note!!)
                                            }
                                        }


                                        // Moves the hashtag dropdown up to the cursor's line. The
                                        // offset is that line's baseline minus the view height. A
                                        // baseline at 120 in a 600-pixel field gives -480.
                                        val layout = this@apply.layout
                                        val cursorTop = layout.getLineBaseline(layout.getLineForOffset(this@apply.selectionStart))
                                        this@apply.dropDownVerticalOffset = cursorTop - this@apply.height
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                    // Suggestions appear after one typed character. Tokens are split by a
                    // tokenizer built from TokenizerHelper with '#'.
                    threshold = 1
                    setTokenizer(TokenizerHelper.newTokenizer('#'))

                }
        return editText
    }


    private fun exifToDegrees(exifOrientation: Int): Int {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90
        }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180
        }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270
        }
        return 0
    }


    /**
     * Keeps the aspect ratio. 4000 x 3000 scaled to width 1080 gives a ratio of 1.333 and a height
     * of 810, with the fraction truncated.
     */
    private fun optimizeHeight(width: Int, height: Int, targetWidth: Int): Int {
        logger.debug("optimizing $width / $height to $targetWidth")
        val aspectRatio = width.toDouble() / height
        logger.debug("aspectRatio $aspectRatio")
        return (targetWidth / aspectRatio).toInt()
    }


    /**
     * Sets the view to the source width, capped at the screen width so images are never enlarged,
     * and to the height that keeps the ratio. The cast works only after the view has been added to
     * note_content.
     */
    private fun postCreateImageBlockView(imageView: ImageView, imageBlockPart: ImageBlockPart) {
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val layoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
        val (sourceWidth, sourceHeight) = ImageFileHelper.getWidthHeight(imageBlockPart.image.path)
        logger.debug("source: $sourceWidth / $sourceHeight")
        val finalResizeWidth = min(sourceWidth, displayMetrics.widthPixels)
        val finalResizeHeight = optimizeHeight(sourceWidth, sourceHeight,finalResizeWidth)
        logger.debug("optimized: $finalResizeWidth / $finalResizeHeight")
        layoutParams.width = finalResizeWidth
        layoutParams.height = finalResizeHeight
        layoutParams.setMarginsTop(resources.getDimensionPixelOffset(R.dimen.small_margin))

        // Loads the file path with a placeholder, scaling the bitmap to exactly the computed size.
        Picasso.with(context!!)
                .load("file:${imageBlockPart.image.path}")
                .placeholder(R.drawable.image_placeholder)
                .transform(resize(finalResizeWidth, finalResizeHeight))
                .into(imageView)
    }


    /**
     * An empty or blank block gets the keyboard. The call is posted so it runs after the view is
     * attached. The cursor goes to the end of the text.
     */
    private fun postCreateTextBlock(editText: EditText) {
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        if (editText.text.trim().isEmpty()) {
            editText.post {
                showKeyboardFor(this, editText)
            }
        }
        editText.layoutParams = layoutParams

        editText.setSelection(editText.text.length)
    }


    /**
     * createScaledBitmap may return the source itself when the sizes already match. Picasso needs
     * the source recycled only when a new bitmap is returned, hence the check.
     */
    private fun resize(targetWidth: Int, targetHeight: Int) = object : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            val result = createScaledBitmap(
                    source,
                    targetWidth,
                    targetHeight,
                    false
            )
            if (result != source) {
                source.recycle()
            }
            return result
        }

        override fun key() = "transformation_resize"
    }


    /**
     * Adds a new block holding only this image to the note, shows it at the end of the list, then
     * saves.
     */
    override fun appendImage(image: DiaryImage) {
        note!!.blocks.add(NoteBlock(mutableListOf(ImageBlockPart(image))))
        val imageBlockPart = ImageBlockPart(image)
        postCreateImageBlockView(
                appendViewToNote(createImageBlockView(imageBlockPart)),
                imageBlockPart
        )
        presenter.saveNote(note!!)
    }


    /**
     * Shows a back arrow. Pressing it asks the presenter to navigate back with the note only when
     * a note has been loaded.
     */
    override fun applyCustomizer() {
        super.applyCustomizer()
        customizer.setToolbarButton(MainCustomizer.ToolbarButtonMode.BACK_ARROW)
        customizer.setBackNavigationClickListener(object : OnNavigateBackClickListener {
            override fun onNavigateBack() {
                isNavigatingAway = true
                note?.run { presenter.navigateBack(note!!) }
            }
        }, true)
    }


    /**
     * The result comes back in onRequestPermissionsResult under REQUEST_CODE_PERMISSION.
     */
    override fun askForWriteExternalStoragePermission(permission: String) {
        requestPermissions(arrayOf(permission), REQUEST_CODE_PERMISSION)
    }


    override fun createPresenter() = component.presenter()


    override fun createViewState() = NoteViewState()


    override fun getContentView() = view!!.findViewById<NestedScrollView>(R.id.note_nested_scroll_view)!!


    override fun getLayoutRes() = R.layout.fragment_note


    /**
     * Builds the fragment component on top of the application's component. createPresenter depends
     * on this.
     */
    override fun injectDependencies() {
        component = DaggerNoteComponent
                .builder()
                .appComponent(application.appComponent)
                .build()
    }


    /**
     * Hides the keyboard before leaving, so it does not stay open over the next screen.
     */
    override fun navigateBack() {
        hideKeyboard(this)
        navigator.navigateBack()
    }


    /*
     * Result from picking image from gallery
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results of the gallery pick are handled, and a null intent is ignored.
        // super is still called for every result.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            data ?: return
            presenter.onImagePicked(data.data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Saves on every pause, but only once a note has been loaded.
     */
    override fun onPause() {
        super.onPause()
        note?.run { presenter.saveNote(note!!) }
    }


    /**
     * Reads only the first permission and result.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        logger.debug("onRequestPermissionsResult: requestCode: $requestCode")
        if (requestCode == REQUEST_CODE_PERMISSION && permissions.isNotEmpty()) {
            val permission = permissions[0]
            val grantResult = grantResults[0]
            logger.debug("onRequestPermissionsResult: permission: $permission")

            val permissionGranted = grantResult == PackageManager.PERMISSION_GRANTED
            // After a denial, a false rationale flag means the user chose not to be asked again.
            // The flag is also false when the permission is granted, so the presenter gets both
            // values.
            val userFinallyDeniedPermission = !ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission)

            presenter.handlePermissionToPickImageResult(note!!, permissionGranted, userFinallyDeniedPermission)
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    override fun onResume() {
        super.onResume()
        logger.debug("onResume")
        // Gives the root view focus each time the fragment resumes.
        view!!.requestFocusFromTouch()
    }


    /**
     * Wires the add-photo button, passes any date from the arguments, then starts the presenter.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!
                .findViewById<LinearLayout>(R.id.add_photo_button)
                .setOnClickListener {
                    presenter.pickImageWithPermissionCheck()
                }

        // Only create(dateTime) sets arguments. A fragment from create() skips setNoteDateTime.
        val unixTimestamp = arguments?.getLong(ARG_DATE_UNIX_TIMESTAMP)
        if (unixTimestamp != null) {
            // Reads the seconds back at offset UTC, matching create(dateTime). This call comes
            // before presenter.init.
            val localDateTime = LocalDateTime.ofEpochSecond(unixTimestamp, 0, ZoneOffset.UTC)
            presenter.setNoteDateTime(localDateTime)
        }

        presenter.init()

    }


    /**
     * The chosen image comes back in onActivityResult under REQUEST_PICK_IMAGE.
     */
    override fun pickImageToAdd() {
        startActivityForResult(IntentFactory.pickImage(), REQUEST_PICK_IMAGE)
    }


    /**
     * Finds the block that holds the image by equality, removes it from the note, tells the
     * presenter, and then removes the first ImageView whose tagged part holds the same image.
     */
    override fun removeImage(image: DiaryImage) {
        var blockToRemove: NoteBlock? = null

        note!!.blocks.forEach { block ->
            block.parts.forEach {
                if (it is ImageBlockPart) {
                    if (it.image == image) {
                        blockToRemove = block
                        return@forEach
                    }
                }
            }
        }

        // The cast lets remove accept a null blockToRemove. Null is never in the list, so remove
        // returns false and the exception is thrown.
        @Suppress("UNCHECKED_CAST")
        if (!(note!!.blocks as MutableCollection<NoteBlock?>).remove(blockToRemove)) throw RuntimeException("Can't find image to remove: $image")
        presenter.onImageRemoved(note!!, image)
        // Because note blocks were changed (image removed) -
        // find it's view on note display and remove
        val contentLayout = view!!.findViewById<LinearLayout>(R.id.note_content)
        for (i in 0 until contentLayout.childCount) {
            contentLayout.getChildAt(i)?.also {
                if (it is ImageView && it.tag is ImageBlockPart) {
                    if ((it.tag as ImageBlockPart).image == image) {
                        contentLayout.removeView(it)
                        return
                    }
                }
            }
        }
    }


    /**
     * Rebuilds the whole note view. The toolbar title is the date as day, full month name and
     * year.
     */
    override fun setContent(content: Note) {
        super.setContent(content)
        logger.debug("setContent")
        note = content
        val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy")
        val dateString = dateFormatter.format(content.dateTime)
        customizer.setToolbarTitle(dateString)
        val contentLayout = view!!.findViewById<LinearLayout>(R.id.note_content)
        // Clearing first keeps repeated setContent calls from stacking duplicate blocks.
        contentLayout?.removeAllViews()
        appendNoteLayoutToView(content)
    }


    /**
     * Keeps the list in the view state and gives every text block now shown a dropdown adapter of
     * hashtag names. Blocks added later are not reached by this loop.
     */
    override fun setHashtags(hashtags: List<Hashtag>) {
        (viewState as NoteViewState).hashtags = hashtags
        this.hashtags = hashtags
        // Set adapter to all blocks dropdowns
        val layout = view!!.findViewById<LinearLayout>(R.id.note_content)
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child is MultiAutoCompleteTextView) {
                val names = hashtags.map { it.name }
                val adapter = ArrayAdapter(context!!, android.R.layout.simple_dropdown_item_1line, names)
                child.setAdapter(adapter)
            }
        }
    }


    override fun showNoFreeSpaceLeftError() {
        Snackbar.make(view!!, R.string.fragment_note_no_free_space_error, Snackbar.LENGTH_LONG).show()
    }


    override fun showPermissionsNotGrantedError() {
        Snackbar.make(view!!, R.string.fragment_note_add_photo_permission_not_granted, Snackbar.LENGTH_LONG)
                .setAction(R.string.fragment_note_add_photo_permission_not_granted_settings, object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", activity!!.packageName, null)
                        startActivity(intent)
                    }
                })
                .show()
    }


    override fun showTryingToAddPhotoToNoteWithoutTextError() {
        Snackbar.make(view!!, R.string.fragment_note_cant_add_image_without_text, Snackbar.LENGTH_LONG).show()
    }


    override fun showTryingToRemovePhotoFromNoteWithoutTextError() {
        Snackbar.make(view!!, R.string.fragment_note_cant_remove_image_without_text, Snackbar.LENGTH_LONG).show()
    }


    override fun showTryingToSaveNoteWithoutTextError() {
        Snackbar.make(view!!, R.string.fragment_note_cant_save_without_text, Snackbar.LENGTH_LONG).show()
    }


    /**
     * Opens the image viewer and gives it a listener, so removing the image there goes through
     * presenter.removeImage with the current note.
     */
    override fun viewPhoto(image: DiaryImage) {
        isNavigatingAway = true
        navigator.toImageViewer(image)
                .removeImageClickListener = object : RemoveImageClickListener {
                    override fun doRemove(image: DiaryImage) {
                        presenter.removeImage(note!!, image)
                    }
                }
        hideKeyboard(this)
    }
}
