/*
 * Shows one diary image in a scalable image view, with menu items to remove it from its note or
 * save a copy to downloads. The image id travels as a string argument from create, is parsed back
 * to a UUID and given to the presenter before each initialize. The presenter answers through the
 * view methods. The remove item's visibility is also kept in the view state, so a menu built later
 * picks it up. Saving first checks write permission; if it is missing, the copy resumes in the
 * permission callback.
 */
package com.garrorel.Diary.presentation.ui.fragments.note.imageviewer

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.DiaryImage
import com.garrorel.Diary.presentation.ui.base.diary.content.DiaryContentFragment
import com.garrorel.Diary.presentation.ui.main.MainCustomizer
import java.util.UUID
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Argument key under which create stores the image's UUID as a string; onNewViewStateInstance and
 * onViewStateRestored parse it back.
 */
private const val ARG_IMAGE_ID = "IMAGE_PATH"

class ImageViewerFragment : DiaryContentFragment<DiaryImage, ImageViewerView, ImageViewerPresenter>(), ImageViewerView {

    companion object {
        /**
         * Builds the fragment with the image id as its only argument; the caller still has to set
         * removeImageClickListener before removal is used.
         */
        fun create(image: DiaryImage): ImageViewerFragment {
            val fragment = ImageViewerFragment()
            fragment.arguments = Bundle()
            fragment.arguments!!.putString(ARG_IMAGE_ID, image.id.toString())
            return fragment
        }
    }

    private val logger: Logger = LoggerFactory.getLogger(javaClass)

    /**
     * Receives the image when the user removes it; it must be set before the remove item is
     * tapped, because it is dereferenced with a non-null assertion.
     */
    var removeImageClickListener: RemoveImageClickListener? = null

    private lateinit var component: ImageViewerComponent

    /**
     * Null until the options menu is built, which is why visibility changes are also stored in the
     * view state.
     */
    private var removeMenuItem: MenuItem? = null

    override fun applyCustomizer() {
        super.applyCustomizer()
        customizer.setToolbarButton(MainCustomizer.ToolbarButtonMode.BACK_ARROW)
    }

    override fun createPresenter(): ImageViewerPresenter {
        return component.presenter()
    }

    override fun createViewState(): ImageViewerViewState {
        return ImageViewerViewState()
    }

    override fun getContentView(): SubsamplingScaleImageView {
        return view!!.findViewById<SubsamplingScaleImageView>(R.id.image_photo_view)!!
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_image_viewer
    }

    /**
     * Must run before createPresenter, which reads the lateinit component and would throw if it
     * were unset.
     */
    override fun injectDependencies() {
        component = DaggerImageViewerComponent.builder()
                .appComponent(application.appComponent).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_image_viewer, menu)

        // Applies the visibility saved in the view state, because setRemoveImageButtonVisible may
        // have run before this menu existed.
        removeMenuItem = menu.findItem(R.id.remove_image_item).apply {
            isVisible = (viewState as ImageViewerViewState).removeImageButtonVisible
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onNewViewStateInstance() {
        // The presenter's imageId is lateinit and is read in initialize, so it is set from the
        // argument before the base call.
        presenter.setImageId(UUID.fromString(arguments!!.getString(ARG_IMAGE_ID)))
        super.onNewViewStateInstance()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.remove_image_item -> presenter.removeImageFromNote()
            R.id.download_image_item -> {
                if (ContextCompat.checkSelfPermission(activity!!,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Request code 1001 must match the branch in onRequestPermissionsResult,
                        // which resumes the download when permission is granted.
                        requestPermissions(
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                1001)
                    } else {
                        // No explanation needed, we can request the permission.
                        requestPermissions(
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                1001)
                    }
                } else {
                    presenter.downloadImage()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Only the first result is checked because a single permission is requested; a denial
            // or a cancelled request does nothing.
            1001 -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() &&
                                grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    presenter.downloadImage()
                }
                return
            }
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (presenter != null) {
            // After a restore the id is read again and the image is reloaded; initialize hides the
            // remove item until the load succeeds.
            presenter.setImageId(UUID.fromString(arguments!!.getString(ARG_IMAGE_ID)))
            presenter.initialize()
        }
    }

    override fun removeImageFromNoteAndNavigateBack(image: DiaryImage) {
        // Navigates back before handing the image to the listener, which performs the removal
        // itself.
        navigator.navigateBack()
        removeImageClickListener!!.doRemove(image)
    }

    override fun setContent(content: DiaryImage) {
        super.setContent(content)
        logger.debug("setContent: " + content)
        // EXIF orientation is set before the image source, so the photo is drawn in the rotation
        // it was taken in.
        view!!.findViewById<SubsamplingScaleImageView>(R.id.image_photo_view)
                .orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF

        view!!.findViewById<SubsamplingScaleImageView>(R.id.image_photo_view)
                .setImage(ImageSource.uri(content.path))
    }

    override fun setRemoveImageButtonVisible(visible: Boolean) {
        (viewState as ImageViewerViewState).removeImageButtonVisible = visible
        removeMenuItem?.isEnabled = visible
        removeMenuItem?.isVisible = visible
    }

    override fun showResultSnackBar(resId: Int) {
        Snackbar.make(view!!.findViewById<SubsamplingScaleImageView>(R.id.image_photo_view), resId, Snackbar.LENGTH_LONG).show()
    }
}
