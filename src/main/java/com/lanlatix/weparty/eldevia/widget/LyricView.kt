/*
 * Shows lyric lines in a vertical RecyclerView and marks at most one of them as highlighted.
 * setLyrics resets the position, cancels any pending ticker run, and shows every line
 * unhighlighted. While the view is visible, the ticker highlights the line at currentIndex, moves
 * the index forward, and reposts itself after that line's duration. Both paths read their lines
 * from lyricStore.
 */
package com.lanlatix.weparty.eldevia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lyric.LyricAdapter
import app.lyric.LyricItemData
import app.media.data.LyricLine
import app.eldevia.binding.EldeViaLyricBinding
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter

class LyricView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = EldeViaLyricBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = MultiTypeListAdapter<LyricItemData>().apply {
        register(LyricItemData::class.java, LyricAdapter())
    }

    /**
     * Holds the lines that both the ticker and highlightLine read through snapshot().
     */
    private val lyricStore = SyncList<LyricLine>()
    /**
     * Position of the next line the ticker will highlight; the ticker wraps it with a modulo.
     */
    private var currentIndex = 0

    init {
        binding.lyricList.adapter = adapter
        binding.lyricList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    private val ticker = object : Runnable {
        override fun run() {
            // When the view is not VISIBLE nothing is reposted, so the cycle stops until the
            // ticker is posted again.
            if (visibility == View.VISIBLE) {
                lyricStore.snapshot().let { snapshot ->
                    val next = currentIndex % snapshot.size
                    // The modulo wraps playback: with 3 lines and currentIndex 3, next is 0, so
                    // the first line is highlighted again.
                    highlightLine(next)
                    currentIndex = next + 1
                    // The delay is the line's duration times 1000, so a duration of 4 waits 4000
                    // ms before the next line.
                    postDelayed(this, snapshot[next].duration * 1000L)
                }
            }
        }
    }

    /**
     * Rebuilds the whole item list from a fresh snapshot and marks only the item at index; an
     * out-of-range index such as 5 with 3 lines leaves none highlighted.
     */
    fun highlightLine(index: Int) {
        lyricStore.snapshot().let { currentList ->
            if (currentList.isEmpty()) {
                adapter.setItems(emptyList())
                return
            }
            val updatedList = currentList.mapIndexed { i, lyric ->
                LyricItemData(lyric, i == index)
            }
            adapter.setItems(updatedList)
        }
    }

    fun setLyrics(list: List<LyricLine>?){
        currentIndex = 0
        // Cancels the pending run so an earlier schedule does not continue over the new lines.
        removeCallbacks(ticker)
        // A null list is stored as empty, which matches the emptyList given to the adapter below.
        lyricStore.replaceAll(list.orEmpty())
        adapter.setItems(list?.mapIndexed { _, lyric ->
            LyricItemData(
                lyric,
                false
            )
        } ?: emptyList())
    }
}
