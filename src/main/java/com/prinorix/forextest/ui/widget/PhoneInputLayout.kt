/*
 * Phone field that puts a "+code" prefix into its text and notes when the user deletes into that
 * prefix. setCode writes or swaps the prefix until codeEdited becomes true, and from then on
 * setCode does nothing. The text watcher sets that flag once the text grows shorter than the code
 * plus its plus sign. getState and setState save and restore the code, the flag and the raw text
 * as strings in a Bundle.
 */
package com.prinorix.forextest.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class PhoneInputLayout : StatefulTextInputLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // editText only exists once the edit text child has been added, so the watcher is attached here.
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: with code "44" the limit is 3, so text "+4" (length 2) marks the code
                // as edited. A null code gives a limit of 1, so only empty text counts.
                if (!codeEdited && phone != null && (s?.length ?: 0) < (code?.length ?: 0) + 1) {
                    codeEdited = true
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }

    /**
     * phone drops dashes, parentheses, plus signs and spaces, so "+44 (20) 1234-5678" becomes
     * "442012345678", which has 12 characters and passes.
     */
    override fun isValid(): Boolean = phone?.let { it.length > 10 } ?: false

    val phone: String?
        get() = editText?.text?.toString()
            ?.trim()?.replace("-", "")
            ?.replace("(", "")?.replace(")", "")?.replace("+", "")?.replace(" ", "")

    private var code: String? = null
    private var codeEdited = false

    fun getState(): Bundle =
        Bundle().apply {
            putString("code", code ?: "")
            // The flag is stored as the text "true" or "false"; setState parses it strictly and
            // treats any other value as false.
            putString("code_edited", "$codeEdited")
            putString("text", editText?.text?.toString() ?: "")
        }

    @SuppressLint("SetTextI18n")
    fun setCode(code: String) {
        if (codeEdited) return

        val txt = editText?.text?.toString()
        // The new code is set first, so the watcher fired by setText compares against it.
        val previous = this.code
        this.code = code

        // Every "+previous" in the current text is replaced; if the user has removed it, the text
        // is set back unchanged.
        if (previous != null) {
            editText?.setText(txt?.replace("+$previous", "+$code"))
        } else {
            editText?.setText("+$code")
        }

        // Puts the caret after the last character once the text is rewritten.
        editText?.setSelection(editText?.text?.length ?: 0)
    }

    fun setState(bundle: Bundle) {
        code = bundle.getString("code")
        codeEdited = bundle.getString("code_edited")?.toBooleanStrictOrNull() ?: false

        // This setText fires the watcher with the restored code already in place, so short
        // restored text can set codeEdited here.
        editText?.setText(bundle.getString("text"))
    }
}
