/*
 * Shows a question's answers in a RecyclerView as radio buttons, check boxes or a numbered order
 * list, and records the user's choice in selectedIds. setQuestion loads answers and any saved
 * selection, then rebinds everything. Each bind step writes to selectedIds and calls
 * changeCallback. moveAnswer changes the order of an ordinal question. Touch-down on a row is
 * reported to itemListener with the question type.
 */
package app.lesson

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckRadioBinding
import utils.ViewUtils
import com.prinorix.forextest.R
import com.prinorix.forextest.model.Answer
import com.prinorix.forextest.model.Question

class AnswerAdapter constructor(private val itemListener: ((String, AnswerAdapter.AnswerViewHolder) -> Unit)?) : RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {
    /**
     * Only "ordinal" and "several" are checked; any other value is treated as single choice.
     */
    private var questionType = "single"
    private var answers = mutableListOf<Answer>()
    var changeCallback: (() -> Unit)? = null
    /**
     * For ordinal questions this is every answer id in display order; otherwise it holds the
     * chosen ids. Bind listeners change it in place.
     */
    var selectedIds = mutableListOf<Int>()
        private set

    /**
     * Swaps the two entries rather than shifting the ones between, then takes the new order as the
     * answer; for example [A,B,C] with (0,2) becomes [C,B,A].
     */
    fun moveAnswer(from: Int, to: Int) {
        if (from < answers.size && to < answers.size) {
            val answer = answers[from]
            answers[from] = answers[to]
            answers[to] = answer
            selectedIds = answers.map { it.id }.toMutableList()
            notifyItemMoved(from, to)
        }
    }


    fun setQuestion(question: Question, selectedIds: List<Int>?) {
        answers = question.answers.toMutableList()
        questionType = question.type

        if (selectedIds != null) {
            this.selectedIds = selectedIds.toMutableList()

            if (questionType == "ordinal" && answers.size > 1) {
                // Sorts answers by their position in the saved order. Ids that are not saved get
                // -1 and come first, e.g. saved [3,1] with ids 1,2,3 gives 2,3,1.
                answers.sortWith { answer, answer2 ->
                    val indexOfFirst1 = this.selectedIds.indexOfFirst { it == answer.id }
                    val indexOfFirst2 = this.selectedIds.indexOfFirst { it == answer2.id }
                    indexOfFirst1 compareTo indexOfFirst2
                }
            }
        } else {
            // With no saved answer, an ordinal question starts with the given order as its answer,
            // and other types start with nothing selected.
            this.selectedIds = if (questionType == "ordinal") {
                answers.map { it.id }.toMutableList()
            } else {
                mutableListOf()
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val answer = answers[position]
        val ordinal = (questionType == "ordinal")
        val several = (questionType == "several")
        val selected = selectedIds.contains(answer.id)
        // For single choice, every row is rebound so that the previously chosen radio button shows
        // as unchecked.
        return holder.bind(position, answer, selected, ordinal, several) { single ->
            if (single) {
                notifyDataSetChanged()
            }
            changeCallback?.invoke()
        }
    }


    override fun getItemCount(): Int = answers.size

    // The answer id doubles as the view type
    override fun getItemViewType(position: Int) = answers[position].id

    /**
     * Because the view type is the answer id, a holder is reused only for the same answer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate( R.layout.lessonactivities_check_radio, parent, false)
        val viewHolder = AnswerViewHolder(view)

        // Notify the listener on touch-down; the touch itself is not consumed
        view.setOnTouchListener(fun(_: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {this.itemListener?.invoke(this.questionType, viewHolder)
                    return false
                }
                else -> {
                    return false
                }
            }
        })
        return viewHolder
    }

    inner class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int, answer: Answer, selected: Boolean, ordinal: Boolean, several: Boolean, click: (Boolean) -> Unit) {
            val binding = CheckRadioBinding.bind(itemView)
            binding.label.text = answer.name

            ViewUtils.setVisible(binding.radioButton, !ordinal && !several)
            ViewUtils.setVisible(binding.checkBox, !ordinal && several)
            ViewUtils.setVisible(binding.index, ordinal)
            ViewUtils.setVisible(binding.stick, ordinal)

            if (ordinal) {
                // Shows a one-based rank, so position 0 displays "1".
                binding.index.text = (position + 1).toString()
            } else if (several) {
                // The old listener is removed first, so setting the checked state from the data
                // does not write back into selectedIds.
                binding.checkBox.setOnCheckedChangeListener(null)
                binding.checkBox.isChecked = selected
                binding.checkBox.setOnCheckedChangeListener { value ->
                    if (selectedIds.contains(answer.id)) {
                        selectedIds.remove(answer.id)
                    }
                    if (value) {
                        selectedIds.add(answer.id)
                    }
                    click(false)
                }
                binding.root.setOnClickListener { binding.checkBox.toggle() }
            } else {
                binding.radioButton.setOnCheckedChangeListener(null)
                binding.radioButton.isChecked = selected
                binding.radioButton.setOnCheckedChangeListener { _ ->
                    selectedIds.clear()
                    selectedIds.add(answer.id)
                    click(true)
                }
                binding.root.setOnClickListener { binding.radioButton.toggle() }
            }
        }
    }
}
