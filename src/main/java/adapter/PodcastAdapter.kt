/*
 * Shows podcasts in a RecyclerView whose rows come from an AsyncListDiffer, matched by id. submit
 * hands a new list to the differ, and every bind reads differ.currentList. setPlaying keeps a
 * single playing id and flag, then redraws only the affected rows. Only the row with that id,
 * while the flag is true, shows pause.
 */
package adapter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinorix.forextest.R
import com.prinorix.useful.model.Podcast
import kotlinx.coroutines.CoroutineScope

/**
 * The podcast list: image, title, kind and length, a favourite mark, and play/pause on the row
 * that is current. A tap hands the podcast to [onClick].
 */
class PodcastAdapter(
    private val scope: CoroutineScope,
    private val onClick: (Podcast) -> Unit,
) : RecyclerView.Adapter<PodcastAdapter.Holder>() {

    /**
     * Rows count as the same podcast when their ids match. Contents use equals, so a changed field
     * such as favorite rebinds the row.
     */
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Podcast>() {
        override fun areItemsTheSame(oldItem: Podcast, newItem: Podcast) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Podcast, newItem: Podcast) = oldItem == newItem
    })

    /**
     * Shared by every bind. Null until setPlaying is first called, so all rows show play until
     * then.
     */
    private var playingId: String? = null
    private var playing = false

    fun submit(list: List<Podcast>) {
        differ.submitList(list)
    }

    /**
     * Redraws only the old and new rows. Example: if "a" was playing and setPlaying("b", true) is
     * called, row a rebinds to play and row b to pause. If the id is unchanged, only its row is
     * notified.
     */
    fun setPlaying(id: String, playing: Boolean) {
        val previous = playingId
        playingId = id
        this.playing = playing
        differ.currentList.forEachIndexed { i, podcast ->
            if (podcast.id == id || podcast.id == previous) notifyItemChanged(i)
        }
    }

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_podcast, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val podcast = differ.currentList[position]
        val context = holder.itemView.context
        holder.title.text = podcast.title
        // formatElapsedTime treats duration as seconds, so 125 shows as "02:05" next to the kind
        // label.
        holder.subtitle.text = context.getString(
            R.string.podcast_subtitle,
            context.getString(if (podcast.type == Podcast.FORECAST) R.string.podcast_forecast else R.string.podcast_theory),
            DateUtils.formatElapsedTime(podcast.duration),
        )
        holder.favorite.isVisible = podcast.favorite
        // Pause appears only when the row is the playing id and the flag is true. Otherwise the
        // row shows play, even for the current id.
        holder.state.setImageResource(if (podcast.id == playingId && playing) R.drawable.ic_pause else R.drawable.ic_play)
        // Only the first image is loaded, cropped to fill the view.
        podcast.images.firstOrNull()?.let { Glide.with(holder.itemView).load(it).centerCrop().into(holder.image) }
        // The listener captures the podcast bound here, so a tap reports that row's podcast.
        holder.itemView.setOnClickListener { onClick(podcast) }
    }

    /**
     * Views are looked up once per holder. requireViewById throws if item_podcast lacks an id.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = ViewCompat.requireViewById(view, R.id.image)
        val title: TextView = ViewCompat.requireViewById(view, R.id.title)
        val subtitle: TextView = ViewCompat.requireViewById(view, R.id.subtitle)
        val favorite: View = ViewCompat.requireViewById(view, R.id.favorite)
        val state: ImageView = ViewCompat.requireViewById(view, R.id.state)
    }
}
