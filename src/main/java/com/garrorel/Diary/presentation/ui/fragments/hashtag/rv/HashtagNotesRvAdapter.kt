package com.garrorel.Diary.presentation.ui.fragments.hashtag.rv

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import com.garrorel.Diary.R
import com.garrorel.Diary.model.data.Note
import com.garrorel.Diary.presentation.ui.fragments.notes.rv.HeaderViewHolder
import java.nio.ByteBuffer

/**
 * Header id puts the month in the high 32 bits and the year in the low 32 bits. For example, March
 * 2020 gives 3 × 2^32 + 2020 = 12884903908.
 */
class HashtagNotesRvAdapter(private val inflater: LayoutInflater) : RecyclerView.Adapter<HashtagNoteViewHolder>(),
    StickyHeaderAdapter<HeaderViewHolder> {

    private val notes: MutableList<Note> = mutableListOf()

    var onClickListener: ((note: Note) -> Unit)? = null

    // Month and year packed into one long, so notes of the same month share a header
    override fun getHeaderId(position: Int): Long = notes[position].dateTime.let { dateTime ->
        ByteBuffer.allocate(8).putInt(dateTime.monthValue).putInt(dateTime.year).getLong(0)
    }

    override fun getItemCount(): Int = notes.count()

    override fun onBindHeaderViewHolder(viewholder: HeaderViewHolder, position: Int) {
        notes[position].dateTime.toLocalDate().let {
            viewholder.setDate(it)
        }
    }

    override fun onBindViewHolder(holder: HashtagNoteViewHolder, position: Int) {
        notes[position].let { note ->
            holder.setNote(note)
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): HeaderViewHolder = inflater.inflate(
        R.layout.view_header_notes,
        parent,
        false
    ).let(::HeaderViewHolder)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagNoteViewHolder = inflater.inflate(
        R.layout.view_item_note,
        parent,
        false
    ).let { view ->
        val notesViewHolder = HashtagNoteViewHolder(view)

        // The position is read at click time, not when the holder is created, because the holder
        // is later rebound to other notes. Right after the notes are replaced it has no position
        // until the next layout, and the tap is ignored.
        view.setOnClickListener {
            notes.getOrNull(notesViewHolder.adapterPosition)?.let {
                // onClickListener must be set before the first click; a null listener throws here.
                onClickListener!!.invoke(it)
            }
        }

        notesViewHolder
    }

    /**
     * Copies the given notes into this adapter's own list, so later changes to the caller's list
     * do not show until the next call.
     */
    fun setNotes(notes: List<Note>) {
        this.notes.clear()
        this.notes.addAll(notes)
        notifyDataSetChanged()
    }
}
