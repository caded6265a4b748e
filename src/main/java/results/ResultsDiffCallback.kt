/*
 * Tells AsyncListDiffer when two result rows are the same entry and when their content is
 * unchanged.
 */
package results

import androidx.recyclerview.widget.DiffUtil

import com.prinorix.forextest.model.ResultsFull

class ResultsDiffCallback : DiffUtil.ItemCallback<ResultsFull>() {
    override fun areItemsTheSame(oldItem: ResultsFull, newItem: ResultsFull): Boolean {
        return isSameItem(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: ResultsFull, newItem: ResultsFull): Boolean {
        return isSameContent(oldItem, newItem)
    }

    /**
     * Identity includes the lesson's completeCount, so a changed count makes the row a different
     * item rather than a content change.
     */
    fun isSameItem(oldItem: ResultsFull, newItem: ResultsFull): Boolean =
        oldItem.type == newItem.type
            && oldItem.course?.id == newItem.course?.id
            && oldItem.lesson?.lesson?.id == newItem.lesson?.lesson?.id
            && oldItem.lesson?.completeCount == newItem.lesson?.completeCount

    /**
     * Content equality uses the equals of ResultsFull.
     */
    fun isSameContent(oldItem: ResultsFull, newItem: ResultsFull): Boolean = oldItem == newItem
}
