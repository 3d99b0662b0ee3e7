/*
 * Shows the user's profile as editable fields and saves each change as soon as it is made. The
 * presenter pushes loaded info through the userInfo setter, which fills every field while
 * updatePhase blocks the text streams. After that, each text change, date pick or gender pick
 * copies the info held in EditUserViewState with one field replaced and calls
 * presenter.saveUserInfo. saveUserInfo reads that same info back through the userInfo getter. The
 * getter, the setter and every listener read and write the info only through the view state.
 */
package com.garrorel.Diary.presentation.ui.fragments.edituser

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.View
import android.widget.EditText
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState
import com.jakewharton.rxbinding2.widget.textChanges
import com.garrorel.Diary.R
import com.garrorel.Diary.model.managers.user.DiaryUserInfo
import com.garrorel.Diary.model.managers.user.UserGender
import com.garrorel.Diary.presentation.extensions.clean
import com.garrorel.Diary.presentation.extensions.getColor
import com.garrorel.Diary.presentation.ui.base.diary.DiaryFragment
import com.garrorel.Diary.presentation.ui.main.MainCustomizer
import com.trello.rxlifecycle2.kotlin.bindToLifecycle

class EditUserFragment: DiaryFragment<EditUserView, EditUserPresenter>(), EditUserView {

    /**
     * Both accessors go through EditUserViewState, so the value stays there between calls; the
     * setter also rewrites every field, so listeners assign the view state directly to avoid
     * refilling the fields they are editing.
     */
    override var userInfo: DiaryUserInfo?
        get() = (viewState as EditUserViewState).userInfo
        set(value) {
            (viewState as EditUserViewState).userInfo = value
            // suppresses the text change listeners while the fields are filled
            updatePhase = true
            // Null info empties all eight fields.
            if (value==null) {
                first_name_edit_text.clean()
                second_name_edit_text.clean()
                birth_edit_text.clean()
                gender_ac_edit_text.clean()
                country_edit_text.clean()
                city_edit_text.clean()
                bio_edit_text.clean()
                other_edit_text.clean()
            } else {
                first_name_edit_text.setText(value.firstName ?: "")
                second_name_edit_text.setText(value.secondName ?: "")
                // With no birth date, the field is emptied, so a rejected pick does not stay shown.
                birth_edit_text.pickedDate = value.birthDate
                // A null gender leaves the picker where it was; positions 0 and 1 follow the
                // male-then-female order given to setupWithSimpleData in onViewCreated.
                value.gender?.let {
                    gender_ac_edit_text.position =
                            if (it == UserGender.MALE) 0 else 1
                }
                country_edit_text.setText(value.country ?: "")
                city_edit_text.setText(value.city ?: "")
                bio_edit_text.setText(value.bio ?: "")
                other_edit_text.setText(value.other ?: "")
                // Cleared only after every field is filled, so the setText calls above pass no
                // text through to saveUserInfo and later typing is saved again.
                updatePhase = false
            }
        }

    /**
     * Read by the filter on each text stream: while true, emissions are dropped, so programmatic
     * filling does not loop back into a save.
     */
    private var updatePhase = false

    // layout views, looked up on each use since the presenter may fill them before onViewCreated
    // returns
    private val first_name_edit_text get() = view!!.findViewById<EditText>(R.id.first_name_edit_text)
    private val second_name_edit_text get() = view!!.findViewById<EditText>(R.id.second_name_edit_text)
    private val birth_edit_text get() = view!!.findViewById<DatePickerEditText>(R.id.birth_edit_text)
    private val gender_ac_edit_text get() = view!!.findViewById<PickerAutoCompleteTextView>(R.id.gender_ac_edit_text)
    private val country_edit_text get() = view!!.findViewById<EditText>(R.id.country_edit_text)
    private val city_edit_text get() = view!!.findViewById<EditText>(R.id.city_edit_text)
    private val bio_edit_text get() = view!!.findViewById<EditText>(R.id.bio_edit_text)
    private val other_edit_text get() = view!!.findViewById<EditText>(R.id.other_edit_text)

    /**
     * Reads the lateinit component, so injectDependencies must have run first or the access
     * throws.
     */
    override fun createPresenter() = component.presenter()

    override fun createViewState(): ViewState<EditUserView> {
        return EditUserViewState()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_edit_user
    }

    private lateinit var component: EditUserComponent

    override fun injectDependencies() {
        // Builds the component on top of the application's AppComponent, which provides the
        // presenter's dependencies.
        component = DaggerEditUserComponent
                .builder()
                .appComponent(application.appComponent)
                .build()
    }

    /**
     * Called by the presenter when the picked birth date lies after today.
     */
    override fun showDatePickedAfterNowError() {
        Snackbar.make(view!!, R.string.fragment_edit_birth_after_now_error, Snackbar.LENGTH_LONG).show()
    }

    override fun applyCustomizer() {
        super.applyCustomizer()
        customizer.setToolbarTitle(R.string.fragment_edit_user_toolbar_title)
        customizer.setToolbarButton(MainCustomizer.ToolbarButtonMode.BACK_ARROW)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The getter does a fresh findViewById on every read, so one reference is kept for the
        // setup calls and the lambdas below.
        val genderEditText = gender_ac_edit_text
        genderEditText.setupWithSimpleData(listOf(
                getString(R.string.fragment_edit_user_gender_male),
                getString(R.string.fragment_edit_user_gender_female)
        ))
        // textChanges emits the current text at subscription; skip(1) drops it so that merely
        // subscribing saves nothing, and bindToLifecycle ends the stream with the view.
        first_name_edit_text
                .textChanges()
                .skip(1)
                .filter { !updatePhase }
                .bindToLifecycle(view!!)
                .subscribe {
                    (viewState as EditUserViewState).userInfo = userInfo?.copy(firstName = it.toString())
                    // If userInfo was null, copy gives null and saveUserInfo returns without
                    // saving.
                    presenter.saveUserInfo()
                }
        second_name_edit_text
                .textChanges()
                .skip(1)
                .filter { !updatePhase }
                .bindToLifecycle(view!!)
                .subscribe {
                    (viewState as EditUserViewState).userInfo = userInfo?.copy(secondName = it.toString())
                    presenter.saveUserInfo()
                }
        // Not filtered by updatePhase; if the presenter finds the date after today, it reloads the
        // stored info, and the setter puts the old date back.
        birth_edit_text.setOnDatePicked {
            (viewState as EditUserViewState).userInfo = userInfo?.copy(birthDate = birth_edit_text.pickedDate!!)
            presenter.saveUserInfo()
        }
        // Maps the picked row back to a gender, e.g. picking the second entry gives position 1 and
        // so FEMALE.
        genderEditText.setOnItemPicked {
            val gender = if (genderEditText.position == 0) UserGender.MALE else UserGender.FEMALE
            (viewState as EditUserViewState).userInfo = userInfo?.copy(gender = gender)
            presenter.saveUserInfo()
        }
        // Gives the dropdown the theme's background attribute color.
        genderEditText.setDropDownBackgroundDrawable(ColorDrawable(context.theme.getColor(R.attr.background)))
        // The remaining text fields repeat the same skip, filter, copy and save steps, each
        // replacing only its own property.
        country_edit_text
                .textChanges()
                .skip(1)
                .filter { !updatePhase }
                .bindToLifecycle(view!!)
                .subscribe {
                    (viewState as EditUserViewState).userInfo = userInfo?.copy(country = it.toString())
                    presenter.saveUserInfo()
                }
        city_edit_text
                .textChanges()
                .skip(1)
                .filter { !updatePhase }
                .bindToLifecycle(view!!)
                .subscribe {
                    (viewState as EditUserViewState).userInfo = userInfo?.copy(city = it.toString())
                    presenter.saveUserInfo()
                }
        bio_edit_text
                .textChanges()
                .skip(1)
                .filter { !updatePhase }
                .bindToLifecycle(view!!)
                .subscribe {
                    (viewState as EditUserViewState).userInfo = userInfo?.copy(bio = it.toString())
                    presenter.saveUserInfo()
                }
        // The last field follows the same pattern; each keystroke triggers its own save of the
        // whole info.
        other_edit_text
                .textChanges()
                .skip(1)
                .filter { !updatePhase }
                .bindToLifecycle(view!!)
                .subscribe {
                    (viewState as EditUserViewState).userInfo = userInfo?.copy(other = it.toString())
                    presenter.saveUserInfo()
                }
    }
}
