/*
 * Sets up the row of three registration cards, so that a tap on each card reports its own
 * RegisterType to the caller.
 */
package app.courses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThreeCardBinding
import com.prinorix.forextest.R
import com.prinorix.forextest.ui.register.RegisterType

/**
 * The registration offers row: a real account, a demo account, the no-deposit bonus.
 */
internal class RegisterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.three_card, parent, false)
) {
    /**
     * The binding is rebuilt on each bind, and each call replaces the three click listeners.
     * First, second and third cards map to DEFAULT, DEMO and NDB.
     */
    fun bind(onRegister: (RegisterType) -> Unit) = ThreeCardBinding.bind(itemView).run {
        cardFirst.setOnClickListener { onRegister(RegisterType.DEFAULT) }
        cardSecond.setOnClickListener { onRegister(RegisterType.DEMO) }
        cardThird.setOnClickListener { onRegister(RegisterType.NDB) }
    }
}
