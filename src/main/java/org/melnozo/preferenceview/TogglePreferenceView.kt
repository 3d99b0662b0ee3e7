/*
 * A preference row with a SwitchCompat, whose checked state lives in _checked while the switch
 * mirrors it. A tap on the row goes through performClick, which flips the state when the row is
 * enabled. A flip of the switch itself goes through the listener set in onAttachedToWindow.
 * callOnClick there reaches the click listener directly, so the row does not flip a second time.
 * The checked flag is parcelled in its own state, which wraps the parent's saved texts.
 */
package org.melnozo.preferenceview

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.SwitchCompat
import android.util.AttributeSet
import android.view.View

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TogglePreferenceView : PreferenceView {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Source of truth for the checked value; setChecked writes it before the switch.
     */
    private var _checked = false

    private val logger: Logger = LoggerFactory.getLogger(javaClass)

    /**
     * Lazy, so the layout from getLayoutRes must contain switch_view.
     */
    private val switch_view: SwitchCompat by lazy { findViewById<SwitchCompat>(R.id.switch_view) }

    private fun toggle() {
        setChecked(!getChecked())
    }

    override fun applyAttrs(attrsArray: TypedArray) {
        super.applyAttrs(attrsArray)
    }

    fun getChecked(): Boolean {
        return _checked
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_switch_preference_two_line
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The switch has already flipped its own state here, by a tap or a drag of its thumb.
        // Toggling _checked brings both back into agreement, and callOnClick makes the change
        // reach the row's click listener. setChecked changes _checked first, so it skips this.
        switch_view.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != _checked) {
                toggle()
                callOnClick() // emulate onClick event
            }
        }

        // The switch keeps no saved state of its own, so its checked value comes only from
        // setChecked during this view's restore.
        switch_view.isSaveEnabled = false
    }

    protected override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is TogglePreferenceViewSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // setChecked updates _checked before the switch, so the switch listener, if attached, sees
        // the values agree and emits no click.
        setChecked(state.checked)

        super.onRestoreInstanceState(state.superState)
    }

    protected override fun onSaveInstanceState(): Parcelable {
        val state = TogglePreferenceViewSavedState(super.onSaveInstanceState())

        state.checked = getChecked()

        return state
    }

    override fun performClick(): Boolean {
        // click on view
        if (isEnabled) toggle()

        return super.performClick()
    }

    class TogglePreferenceViewSavedState : View.BaseSavedState {
        var checked = false

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // The boolean is written as 1 or 0 and read back as true for any non-zero value.
            out.writeInt(if (checked) 1 else 0)
        }

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel) : super(source) {
            checked = source.readInt() != 0
        }

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            checked = source.readInt() != 0
        }

        companion object {
            // Static creator, required to unparcel the saved state
            @JvmField
            val CREATOR: Parcelable.Creator<TogglePreferenceViewSavedState> = object : Parcelable.Creator<TogglePreferenceViewSavedState> {
                override fun createFromParcel(parcel: Parcel): TogglePreferenceViewSavedState {
                    return TogglePreferenceViewSavedState(parcel)
                }

                override fun newArray(size: Int): Array<TogglePreferenceViewSavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    fun setChecked(value: Boolean) {
        _checked = value
        switch_view.isChecked = value
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The switch is disabled along with the row, so it cannot be flipped by touch while the
        // row is off.
        switch_view.isEnabled = enabled
    }
}
