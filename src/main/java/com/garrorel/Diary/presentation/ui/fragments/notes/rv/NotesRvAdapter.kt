/*
 * Feeds the notes list in a RecyclerView with sticky month headers. Rows run as an optional
 * developer-message card, an optional set-password card, an optional empty slot for today when no
 * note falls exactly at the start of today, and then the loaded notes. Each position method strips
 * these leading rows in turn before indexing into the notes. Headers share one ID per month and
 * year, so the sticky decoration groups notes by month, while card rows get ID 0 and a zero-height
 * header. Replacing or appending notes and setting config all trigger a full refresh.
 */
package com.garrorel.Diary.presentation.ui.fragments.notes.rv

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.ConfigData
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.presentation.utils.SharedPreferenceManager
import java.nio.ByteBuffer
import org.slf4j.LoggerFactory
import org.threeten.bp.LocalDate

class NotesRvAdapter(
        private val inflater: LayoutInflater,
        private val preference: SharedPreferenceManager?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<HeaderViewHolder> {

    private val logger = LoggerFactory.getLogger(this.javaClass)

    /**
     * These are copied into each set-password card holder when it is created, so they must be
     * assigned before that card is first built.
     */
    var setupPasswordOkClicked: (() -> Unit)? = null
    var setupPasswordNotNowClicked: (() -> Unit)? = null
    var setupPasswordSetupClicked: (() -> Unit)? = null

    /**
     * These are handed to each developer-message holder in onCreateViewHolder, so later changes
     * reach only holders created afterwards.
     */
    var devLinkBtnClicked: (() -> Unit)? = null
    var devOkBtnClicked: (() -> Unit)? = null
    var devCloseBtnClicked: (() -> Unit)? = null
    var devLaterBtnClicked: (() -> Unit)? = null
    var devFirstBtnClicked: (() -> Unit)? = null
    var devSecondBtnClicked: (() -> Unit)? = null
    var devThirdBtnClicked: (() -> Unit)? = null

    /**
     * This is the note row count used by getItemCount. It starts at -1 and can exceed the loaded
     * notes, in which case the extra note rows bind nothing.
     */
    var totalNotesCount: Int = -1
    /**
     * This is captured once when the adapter is built, so "today" does not move forward while this
     * adapter lives.
     */
    private val todayDateTime = LocalDate.now().atStartOfDay()
    private val _loadedNotes: MutableList<Note> = mutableListOf()
    var loadedNotes: List<Note>
        set(value) {
            _loadedNotes.clear()
            _loadedNotes.addAll(value)
            notifyDataSetChanged()
            logger.debug("set loadedNotes: value.size: ${value.size}")
        }
        get() {
            // Returns a copy, so callers cannot change the adapter's list through it.
            return _loadedNotes.toList()
        }

    var dateClickListener: ((LocalDate) -> Unit)? = null
    var config: ConfigData? = null
    var showSetupPasswordCard: Boolean = false
    var showDevMessageDialog: Boolean = false
    var mSelectedAction: DevActionType = DevActionType.NONE
    var enabled: Boolean = false

    private val showEmptyNoteForToday: Boolean
        get() = !noteForTodayAlreadyExists()
    private val isDevMessageNeedToShow: Boolean
        get() = showDevMessage()

    /**
     * A note counts as today's only when its date-time equals midnight at the start of today
     * exactly.
     */
    private fun noteForTodayAlreadyExists(): Boolean {
        return !_loadedNotes.isEmpty() &&
                _loadedNotes.any { it.dateTime.isEqual(todayDateTime) }
    }

    private fun showDevMessage(): Boolean {
        return showDevMessageDialog
    }

    fun appendNotesDown(notes: List<Note>) {
        _loadedNotes.addAll(notes)
        notifyDataSetChanged()
    }

    override fun getHeaderId(position: Int): Long {
        var pos = position
        if (this.isDevMessageNeedToShow) {
            if (pos == 0) {
                return 0
            }
            pos -= 1
        }

        if (showSetupPasswordCard) {
            if (pos == 0) {
                return 0
            }
            pos -= 1
        }

        if (showEmptyNoteForToday) {
            if (pos == 0) {
                val date = todayDateTime.toLocalDate()
                // The month goes into the high four bytes and the year into the low four, so every
                // row in the same month and year shares one header ID. For example, month 3 and
                // year 5 give 3 × 4294967296 + 5 = 12884901893.
                return ByteBuffer.allocate(8).putInt(date.monthValue).putInt(date.year).getLong(0)
            }
            pos -= 1
        }

        if (pos < _loadedNotes.size) {
            val dateTime = _loadedNotes[pos].dateTime
            return ByteBuffer.allocate(8).putInt(dateTime.monthValue).putInt(dateTime.year).getLong(0)
        }

        return 0
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
        val view = inflater.inflate(R.layout.view_header_notes, parent, false)
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: HeaderViewHolder, position: Int) {
        logger.debug("onBindHeaderViewHolder: $position")

        var pos = position

        if (this.isDevMessageNeedToShow) {
            if (pos == 0) {
                // Card rows keep a header holder but collapse it to zero height, so no month label
                // shows above them.
                holder.itemView.layoutParams.height = 0
                return
            }
            pos -= 1
        }

        if (showSetupPasswordCard) {
            if (pos == 0) {
                holder.itemView.layoutParams.height = 0
                return
            }
            pos -= 1
        }

        if (showEmptyNoteForToday) {
            if (pos == 0) {
                holder.setDate(todayDateTime.toLocalDate())
                return
            }
            pos -= 1
        }

        if (pos < _loadedNotes.size) holder.setDate(_loadedNotes[pos].dateTime.toLocalDate())
    }

    /**
     * When disabled the list is empty. Otherwise, for example, totalNotesCount 10 with the
     * developer message shown, no password card and no note for today gives 10 + 1 + 1 = 12.
     */
    override fun getItemCount(): Int = when (enabled) {
        false -> 0
        true -> {
            var count = totalNotesCount
            if (isDevMessageNeedToShow) count++
            if (showSetupPasswordCard) count++
            if (showEmptyNoteForToday) count++
            count
        }
    }

    /**
     * Only the two cards get their own types. Today's empty slot and saved notes both use
     * NOTE_ITEM_TYPE and are told apart in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when {
        this.isDevMessageNeedToShow && position == 0 -> DEV_MESSAGE_TYPE
        this.isDevMessageNeedToShow && showSetupPasswordCard && position == 1 -> SETUP_PASSWORD_ALERT_ITEM_TYPE
        !this.isDevMessageNeedToShow && showSetupPasswordCard && position == 0 -> SETUP_PASSWORD_ALERT_ITEM_TYPE
        else -> NOTE_ITEM_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SetupPasswordAlertViewHolder -> Unit
            is NoteViewHolder -> {
                var pos = position

                // The two card offsets are removed here in the reverse order from getHeaderId,
                // which gives the same position since each just subtracts one.
                if (showSetupPasswordCard) {
                    pos--
                }

                if (this.isDevMessageNeedToShow) {
                    pos--
                }

                if (showEmptyNoteForToday) {
                    if (pos == 0) {
                        val currentDayDate = todayDateTime.toLocalDate()
                        holder.setDate(currentDayDate)
                        // dateClickListener must be set before a row is tapped, since the click
                        // unwraps it with !!.
                        holder.itemView.setOnClickListener { dateClickListener!!.invoke(currentDayDate) }
                        return
                    }

                    pos--
                }

                if (pos < _loadedNotes.size) {
                    val indexDate = _loadedNotes[pos].dateTime.toLocalDate()
                    holder.itemView.setOnClickListener { dateClickListener!!.invoke(indexDate) }
                    // Looks up the first loaded note on the same calendar date as this row, which
                    // is the row's own note unless an earlier note shares its date.
                    val note = _loadedNotes.firstOrNull { it.dateTime.toLocalDate() == indexDate }

                    note?.let { holder.setNote(it) }
                    return
                }
            }
            is DevMessageViewHolder -> {
                // The developer-message card is filled only once config has been set, through
                // setConfigData or directly.
                config?.let {
                    holder.setConfig(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SETUP_PASSWORD_ALERT_ITEM_TYPE -> {
                val view = inflater.inflate(R.layout.view_item_setup_password, parent, false)
                val holder = SetupPasswordAlertViewHolder(view)
                holder.notNowClicked = setupPasswordNotNowClicked
                holder.setupClicked = setupPasswordSetupClicked
                holder.okClicked = setupPasswordOkClicked
                holder
            }
            DEV_MESSAGE_TYPE -> {
                val view = inflater.inflate(R.layout.view_item_dev_message, parent, false)
                val holder = DevMessageViewHolder(view)
                holder.btnFirstClick = devFirstBtnClicked
                holder.btnSecondClick = devSecondBtnClicked
                holder.btnThirdClick = devThirdBtnClicked
                holder.btnLinkClick = devLinkBtnClicked
                holder.btnLaterClick = devLaterBtnClicked
                holder.btnCloseClick = devCloseBtnClicked
                holder.btnOkClick = devOkBtnClicked
                return holder
            }
            else -> {
                val view = inflater.inflate(R.layout.view_item_note, parent, false)
                NoteViewHolder(view)
            }
        }
    }

    fun setConfigData(config: ConfigData) {
        this.config = config
        notifyDataSetChanged()
    }

    companion object {
        private const val DEV_MESSAGE_TYPE = 2
        private const val NOTE_ITEM_TYPE = 1
        private const val SETUP_PASSWORD_ALERT_ITEM_TYPE = 0
    }
}
