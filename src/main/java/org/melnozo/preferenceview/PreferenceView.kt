/*
 * A clickable RelativeLayout row that inflates a two-line layout into itself, fills a title and a
 * summary from XML attributes, and hides the summary line when it has no text. Both constructors
 * go through init, which calls the open getLayoutRes and applyAttrs while the object is still
 * being built, so a subclass's overrides run before that subclass's own property initializers. The
 * saved state carries both texts, and restoring refills only the fields that are still empty after
 * construction. setEnabled dims both lines to half opacity when disabled.
 */
package org.melnozo.preferenceview

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.LayoutRes
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

open class PreferenceView : RelativeLayout {
    /**
     * Found lazily on first access, which comes inside init after inflate, so any layout returned
     * by getLayoutRes must contain a view with this id.
     */
    val title_text_view: TextView by lazy { findViewById<TextView>(R.id.title_text_view) }
    val summary_text_view: TextView by lazy { findViewById<TextView>(R.id.summary_text_view) }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0, R.style.Preference) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, R.style.Preference) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Must come before applyAttrs, because the setters touch the lazy text views, and
        // findViewById finds them only once the layout is attached under this view.
        inflate(context, getLayoutRes(), this)

        // Both default style arguments are 0 here, so only the XML attributes and the theme feed
        // this array.
        val attrsArray = context.theme
                .obtainStyledAttributes(attrs, R.styleable.PreferenceView, 0, 0)
        try {
            applyAttrs(attrsArray)
        } finally {
            // Runs even if applyAttrs throws, so the pooled TypedArray is always given back.
            attrsArray.recycle()
        }

        isClickable = true
    }

    open fun applyAttrs(attrsArray: TypedArray) {
        // A missing attribute gives null, which becomes an empty string, so the title is left
        // blank.
        setTitleText(attrsArray.getString(R.styleable.PreferenceView_title) ?: "")
        setSummaryText(attrsArray.getString(R.styleable.PreferenceView_summary) ?: "")

        // setSummaryText always makes the line visible, so hiding has to follow it. For example,
        // with no summary attribute the text is "", the line becomes GONE and the title has the
        // row to itself.
        if (getSummaryText().isEmpty())
            summary_text_view.visibility = View.GONE
    }

    @LayoutRes
    open fun getLayoutRes(): Int {
        return R.layout.view_preference_two_line
    }

    fun getSummaryText() = summary_text_view.text.toString()

    fun getTitleText() = title_text_view.text.toString()

    protected override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is PreferenceViewSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // Text already set from XML during construction wins. For example, a title "Sound" stays
        // even if the saved title differs; only empty fields take the saved values.
        if (getTitleText().isEmpty())
            setTitleText(state.titleText!!)

        if (getSummaryText().isEmpty())
            setSummaryText(state.summaryText!!)

        // Checked again because setSummaryText above makes the line visible even when the saved
        // summary is empty.
        if (getSummaryText().isEmpty())
            summary_text_view.visibility = View.GONE

        super.onRestoreInstanceState(state.superState)
    }

    protected override fun onSaveInstanceState(): Parcelable {
        // The parent's state is wrapped inside this one and handed back to super on restore.
        val state = PreferenceViewSavedState(super.onSaveInstanceState())

        state.titleText = getTitleText()
        state.summaryText = getSummaryText()

        return state
    }

    /**
     * The parcel holds the title and then the summary, and both reading constructors read them in
     * that same order.
     */
    class PreferenceViewSavedState : View.BaseSavedState {
        var titleText: String? = null
        var summaryText: String? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel) : super(source) {
            titleText = source.readString()
            summaryText = source.readString()
        }

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            titleText = source.readString()
            summaryText = source.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(titleText)
            out.writeString(summaryText)
        }

        companion object {
            // Static creator, required to unparcel the saved state
            @JvmField
            val CREATOR: Parcelable.Creator<PreferenceViewSavedState> = object : Parcelable.Creator<PreferenceViewSavedState> {
                override fun createFromParcel(parcel: Parcel): PreferenceViewSavedState {
                    return PreferenceViewSavedState(parcel)
                }

                override fun newArray(size: Int): Array<PreferenceViewSavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Only the look changes here; super.setEnabled decides whether the row takes clicks.
        if (enabled) {
            title_text_view.alpha = 1f
            summary_text_view.alpha = 1f
        } else {
            title_text_view.alpha = 0.5f
            summary_text_view.alpha = 0.5f
        }
    }

    fun setSummary(@StringRes resId: Int) {
        summary_text_view.setText(resId)
    }

    /**
     * Any new summary, even an empty one, brings a hidden summary line back.
     */
    fun setSummaryText(value: CharSequence) {
        if (summary_text_view.visibility == View.GONE)
            summary_text_view.visibility = View.VISIBLE

        summary_text_view.text = value
    }

    fun setTitle(@StringRes resId: Int) {
        title_text_view.setText(resId)
    }

    fun setTitleText(value: String) {
        title_text_view.text = value
    }
}
