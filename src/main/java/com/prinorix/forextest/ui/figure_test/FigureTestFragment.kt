/*
 * Shows the figure test's detail screen: the last stored score with its grade text, and either a
 * start button or the time the test opens again. setupViews reads the score and timestamp from
 * AppPreferences and passes them to showLastResult and updateButtonState, which only change the
 * text and visibility of views on the binding. The start button opens the test dialog as a child
 * fragment of this screen.
 */
package com.prinorix.forextest.ui.figure_test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.fragments.BindingFragment
import com.prinorix.forextest.R
import com.prinorix.forextest.model.TestType
import com.prinorix.forextest.service.AppPreferences
import app.ui.binding.DetailScreenBinding
import app.lesson.TestFragment
import utils.setVisible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class FigureTestFragment : BindingFragment<DetailScreenBinding>() {

    /**
     * Read in setupViews, so it must be injected before the views are set up.
     */
    @Inject
    lateinit var prefService: AppPreferences

    // Определяем функцию для преобразования процентного значения в строку
    private fun percentText(percent: Int): String {
        // Bands of ten percent; 100 joins the top band. Negatives and values above 100 fall to else
        // and give an empty string.
        val stringId = when (percent) {
            in 0..9 -> R.string.gradation_layman
            in 10..19 -> R.string.gradation_expert
            in 20..29 -> R.string.gradation_coach
            in 30..39 -> R.string.gradation_guru
            in 40..49 -> R.string.gradation_serious_player
            in 50..59 -> R.string.gradation_serious_professional
            in 60..69 -> R.string.gradation_maestro
            in 70..79 -> R.string.gradation_genius
            in 80..89 -> R.string.gradation_head_of_the_department
            in 90..100 -> R.string.gradation_landlord
            else -> null
        }

        // For example, 47 matches 40..49 and returns the serious player text.
        return stringId?.let { getString(it) } ?: ""
    }

    // Функция для открытия диалогового окна с тестом
    private fun openTestDialog(view: View) {
        // Uses the child fragment manager, so the dialog is owned by this fragment.
        TestFragment.show(childFragmentManager, TestType.FIGURE)
    }

    // Функция для обновления состояния кнопки по результатам
    private fun updateButtonState(enableTime: Long, enable: Boolean) {
        // The start button and the passed block are toggled as opposites, so exactly one of them
        // is visible.
        binding?.buttonBegin?.setVisible(enable)
        binding?.llTestPassed?.setVisible(!enable)

        if (!enable) {
            // Prints the day, the month name in the device language and hours:minutes, with no
            // year.
            val dateFormat = SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault())
            val date = Date(enableTime)
            val testFinishedDate = dateFormat.format(date)
            binding?.tvTestFinishedDate?.text = testFinishedDate
        }
    }

    // Функция для отображения результатов
    private fun showLastResult(result: Int) {
        // A negative stored result hides the whole block; its texts are still filled in, and
        // percentText returns an empty advice for such a value.
        val lastResultVisible = result >= 0

        binding?.apply {
            lastResultTitle.setVisible(lastResultVisible)
            lastResultText.setVisible(lastResultVisible)
            lastResultText.text = getString(R.string.percent_placeholder, result)
            adviceText.setVisible(lastResultVisible)
            adviceText.text = percentText(result)
            vspace.setVisible(lastResultVisible)
        }
    }

    override fun setupViews() {
        binding?.apply {
            toolbar.setupWithNavController(findNavController())

            buttonBegin.setOnClickListener { view ->
                openTestDialog(view)
            }

            val lastTestResult = prefService.lastTestResult
            showLastResult(lastTestResult)

            // Повторно пройти тест можно только через сутки после последней попытки
            val lastTestTimestamp = prefService.lastTestTimestamp
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day. If the last attempt was 10 hours ago,
            // the gap is 36,000,000 ms, so start stays hidden.
            val shouldUnlockStart = (System.currentTimeMillis() - lastTestTimestamp) > 24 * 60 * 60 * 1000
            // Passes the moment the test unlocks, not the last attempt, so the passed block shows
            // when the test opens again.
            updateButtonState(lastTestTimestamp + 24 * 60 * 60 * 1000, shouldUnlockStart)
        }
    }

    /**
     * attachToParent is false because the fragment system adds the returned view to the container
     * itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DetailScreenBinding.inflate(inflater, container, false)

    companion object
}
