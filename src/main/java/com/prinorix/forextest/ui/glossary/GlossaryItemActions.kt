/*
 * Builds the navigation request that opens the glossary item dialog with one GlossaryItem under
 * the "glossary" key. Callers use actionToGlossaryItem, which hides the private NavDirections
 * class. Its arguments bundle is rebuilt on every read, and equality and hashing depend only on
 * the wrapped item.
 */
package com.prinorix.forextest.ui.glossary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prinorix.forextest.R
import com.prinorix.forextest.model.GlossaryItem
import java.io.Serializable

sealed class GlossaryItemActions {
    companion object{
        fun actionToGlossaryItem(glossary: GlossaryItem): NavDirections {
            return ActionGlossaryToGlossaryItem(glossary)
        }
    }

    private class ActionGlossaryToGlossaryItem(private val glossary: GlossaryItem) : NavDirections {
        override val actionId: Int = R.id.action_glossaryFragment_to_glossaryItemDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test is on GlossaryItem's class, not on the instance, so every call takes
                // the same branch. GlossaryItemFragment reads the value back as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(GlossaryItem::class.java)) {
                    result.putParcelable("glossary", glossary as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(GlossaryItem::class.java)) {
                    result.putSerializable("glossary", glossary as Serializable)
                } else {
                    // Reached only when GlossaryItem implements neither interface, so reading
                    // arguments throws.
                    throw UnsupportedOperationException(GlossaryItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun hashCode(): Int {
            return glossary.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlossaryToGlossaryItem) return false

            if (glossary != other.glossary) return false
            return true
        }

        override fun toString(): String {
            return "ActionGlossaryToGlossaryItem(glossary=$glossary)"
        }


    }
}
