/*
 * Shows a list of answered quiz questions in a RecyclerView, one detail panel per item. Callers
 * hand a new list to submitResults, where AsyncListDiffer compares it with the current list using
 * QuestionDiffCallback and dispatches the updates to the adapter. onBindViewHolder and
 * getItemCount both read differ.currentList, so row count and content come from the same list.
 * Each holder colours its panel green or red by whether the answer was right, and replaces the
 * question text with an asset image when the question has one.
 */
package quiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailPanelBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.prinorix.forextest.R
import com.prinorix.forextest.model.QuestionWithAnswer
import utils.setVisible

class QuestionAdapter : RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder>() {

    class QuestionDiffCallback : DiffUtil.ItemCallback<QuestionWithAnswer>() {

        override fun areItemsTheSame(
            oldItem: QuestionWithAnswer,
            newItem: QuestionWithAnswer
        ): Boolean {
            // Items are matched by their question alone, so a changed answer to the same question
            // updates the existing row instead of being treated as a removal and an insertion.
            return oldItem.question == newItem.question
        }

        override fun areContentsTheSame(
            oldItem: QuestionWithAnswer,
            newItem: QuestionWithAnswer
        ): Boolean {
            // Uses the item's equals, so any differing field causes the row to be rebound.
            return oldItem == newItem
        }
    }

    private val diffCallback = QuestionDiffCallback()
    private val differ = AsyncListDiffer(this, diffCallback)

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val item: QuestionWithAnswer = differ.currentList[position]
        holder.bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.detail_panel, parent, false)
        return QuestionViewHolder(view)
    }

    fun submitResults(results: List<QuestionWithAnswer>) {
        differ.submitList(results)
    }

    override fun getItemCount(): Int = differ.currentList.size

    class QuestionViewHolder
    constructor(view: View?) : RecyclerView.ViewHolder(view!!) {
        fun bind(item: QuestionWithAnswer, position: Int) {
            // The binding is rebuilt from itemView on every bind rather than cached in the holder.
            val binding = DetailPanelBinding.bind(itemView)
            with(binding) {
                title.text = item.answerText
                // Numbering is one-based, so position 0 shows as "1. " followed by the question
                // name.
                question.text = "${position + 1}. ${item.question.name}"

                question.setVisible(item.question.imageResult == null)
                if (item.question.imageResult != null) {
                    // The footer shows the first answer flagged isRight, or no text when no answer
                    // is flagged.
                    footer.text = item.question.answers.firstOrNull { it.isRight }?.name
                    // Clearing the image first means a recycled row does not keep the previous
                    // item's picture while the new asset loads.
                    icon.setImageResource(0)

                    with(Glide.with(icon)) {
                        load("file:///android_asset/${item.question.imageResult}")
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                            .into(icon)
                    }
                }
                imageLayout.setVisible(item.question.imageResult != null)
                val color = if (item.isRight) {
                    ContextCompat.getColor(itemView.context, R.color.greenPrimary)
                } else {
                    ContextCompat.getColor(itemView.context, R.color.redPrimary)
                }
                val backColor = if (item.isRight) {
                    ContextCompat.getColor(itemView.context, R.color.greenLight)
                } else {
                    ContextCompat.getColor(itemView.context, R.color.redLight)
                }
                section.setBackgroundColor(color)
                answerNote.setTextColor(color)
                answerNote.setBackgroundColor(backColor)
                // Notes are only shown for single-choice questions
                val showNotes = (item.question.type == "single") && item.hasNotes
                // The correct-answer card appears only for a wrong answer that has notes; value2
                // and rightAnswerNote are filled only in that case below.
                rightAnswerCard.setVisible(showNotes && !item.isRight)
                answerNote.setVisible(showNotes)
                rightAnswerNote.setVisible(showNotes)
                if (showNotes) {
                    answerNote.text = item.answerNote
                    if (!item.isRight) {
                        val answer = item.rightSingleAnswer
                        value2.text = answer?.name
                        rightAnswerNote.text = answer?.note
                    }
                }
            }
        }
    }
}
