/*
 * Country picker built on an autocomplete text field. Once observeLifecycle runs, countries load
 * in a coroutine and become the field's adapter. Text that matches a country name exactly,
 * ignoring case, selects it, shows its flag bitmap from assets as the left drawable and calls
 * onChanged. Before the load finishes, the list is empty, so the code setter, matching and
 * validation do nothing.
 */
package com.prinorix.forextest.ui.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.lifecycle.Lifecycle
import com.prinorix.forextest.R
import com.prinorix.useful.model.CountryCode
import images.BitmapLoader
import kotlinx.coroutines.launch

class CountryInputLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : StatefulTextInputLayout(context, attrs, defStyleAttr) {
    /**
     * Empty until the coroutine started in observeLifecycle completes.
     */
    private var countries = listOf<CountryCode>()
    private var selectedCountry: CountryCode? = null
    private var onChanged: ((CountryCode) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Reads as an empty string when no country is selected.
     */
    var code: String
        get() = selectedCountry?.codeName ?: ""
        set(value) {
            // The setter only changes the text; the TextWatcher then selects the country, loads
            // the flag and calls onChanged. An unknown code is ignored.
            countries.firstOrNull { it.codeName.equals(value, ignoreCase = true) }?.also {
                editText?.setText(it.name)
            }
        }

    fun setOnChanged(cb: (CountryCode) -> Unit) {
        onChanged = cb
    }

    /**
     * On any focus change, an emptied field gets the selected country's name back, and the flag is
     * loaded again.
     */
    private fun onEditFocusChanged(v: View, hasFocus: Boolean) {
        val text = editText?.text ?: return
        if (text.isEmpty()) {
            selectedCountry?.also {
                editText?.setText(it.name)
            }
        }
        loadFlag(selectedCountry?.codeName)
    }

    private fun loadFlag(code: String?) {
        if (null == code) {
            return
        }
        val editText = editText ?: return

        // Runs only when the base class provides a scope; otherwise no flag is shown.
        scope?.launch {
            try {
                val bitmap = BitmapLoader.load(context.assets, code)
                editText.setCompoundDrawablesWithIntrinsicBounds(
                    BitmapDrawable(resources, bitmap), null, null, null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the drawable is cleared, so a previous country's flag does not stay.
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
    }

    override fun observeLifecycle(lifecycle: Lifecycle) {
        super.observeLifecycle(lifecycle)
        scope?.launch {
            countries = CountryCode.load(context)

            // Inside scope?.launch, so scope was non-null when the launch started.
            val adapter = CountryCodeAdapter(context, scope!!, countries)
            (editText as? AppCompatAutoCompleteTextView)?.setAdapter(adapter)
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // Hooks are attached here because the edit text arrives as a child view and is null before
        // that.
        editText?.setOnFocusChangeListener(::onEditFocusChanged)

        editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Partial text matches nothing, so the previous selection stays.
                countries.firstOrNull { it.name.equals(s.toString(), ignoreCase = true) }?.also {
                    loadFlag(it.codeName)
                    selectedCountry = it

                    onChanged?.invoke(it)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        (editText as? AppCompatAutoCompleteTextView)?.apply {
            validator = object : AutoCompleteTextView.Validator {
                override fun isValid(text: CharSequence?): Boolean {
                    if (text.isNullOrEmpty()) {
                        return false
                    }

                    return countries.find { it.name.equals(text.toString(), ignoreCase = true) } != null
                }

                // Falls back to the selected country's name, then to the first name starting with
                // the typed text, then to an empty string.
                override fun fixText(invalidText: CharSequence?): CharSequence {
                    invalidText ?: return selectedCountry?.name ?: ""
                    return selectedCountry?.name
                        ?: countries.firstOrNull {
                            it.name.startsWith(invalidText.toString(), ignoreCase = true)
                        }?.name
                        ?: return ""
                }
            }

            // This block only runs when the child is an AppCompatAutoCompleteTextView.
            setDropDownBackgroundResource(R.color.colorPresentWeak)
        }
    }
}
