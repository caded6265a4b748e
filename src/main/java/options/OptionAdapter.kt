package options

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioRowBinding

/**
 * Radio rows (RadioRowBinding) for [items]; a tap on a row reports its item to [onClick].
 */
class OptionAdapter(
    private val items: List<OptionItem>,
    private val onClick: (OptionItem) -> Unit
) : RecyclerView.Adapter<OptionAdapter.Holder>() {

    class Holder(val binding: RadioRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(RadioRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.label.text = item.label
        holder.binding.icon.isVisible = item.iconRes != 0
        if (item.iconRes != 0) holder.binding.icon.setImageResource(item.iconRes)
        holder.binding.radio.isChecked = item.isSelected
        holder.binding.root.setOnClickListener { onClick(item) }
    }
}
