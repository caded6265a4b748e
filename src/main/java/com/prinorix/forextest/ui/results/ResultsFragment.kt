/*
 * Shows test results in a list and reacts to one-shot effects from the injected Presenter. A
 * Results effect fills the adapter, and an Error effect shows the empty layout with its text. Both
 * the effect collection and the presenter binding run only while the fragment is at least STARTED.
 * setupViews puts a loading overlay over an empty list, and the first Results or Error hides it.
 * After results arrive, the course_id and lesson_id arguments pick an item to scroll to, and they
 * are removed as they are read, so only the first delivery scrolls.
 */
package com.prinorix.forextest.ui.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragments.BindingFragment
import app.ui.binding.ListLayoutBinding
import com.prinorix.forextest.R
import com.prinorix.forextest.model.ResultsFull
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import app.ui.StatusHolder
import app.ui.StatusOverlay
import presenter.Presenter
import results.ResultsAdapter
import utils.DimenProvider
import utils.getSerializableCompat
import utils.navigateSafe
import utils.observeScrolledToTop
import utils.setVisible

class ResultsFragment : BindingFragment<ListLayoutBinding>() {

	@Inject
	lateinit var flow: Presenter

	//------------------------------------------------------------------------------------------------------------------
	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		// This screen renders no state and sends no intents to the presenter.
		val presenterView = object : Presenter.View<ResultsViewModel.ResultsState> {
			override fun render(state: ResultsViewModel.ResultsState) {}

			// Never emits and stays open until the collector is cancelled, so the presenter gets
			// an actions stream that sends nothing.
			override fun actions(): Flow<Nothing> = callbackFlow { awaitClose() }
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				// Restarted on each return to STARTED and cancelled on stop, so effects are
				// handled only between start and stop.
				flow.effects.collect { effect ->
					when (effect) {
						is ResultsViewModel.Effect.Results -> showResults(effect.results)
						is ResultsViewModel.Effect.Error -> showError(effect.text)
					}
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				// Rebound on every start, with a scope that is cancelled when the fragment stops.
				flow.bind(this, presenterView)
			}
		}
	}

	//------------------------------------------------------------------------------------------------------------------
	override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListLayoutBinding
	{
		return ListLayoutBinding.inflate(inflater, container, false)
	}

	//------------------------------------------------------------------------------------------------------------------
	/** Safe Serializable read + one-shot consume. */
	private inline fun <reified T: Serializable> Bundle.arg(key: String): T?
	{
		val v = getSerializableCompat(key, T::class.java)
		// Removing the key makes each argument one-shot: once read, the next read through the same
		// getter returns null.
		if (containsKey(key)) remove(key)
		return v
	}

	//------------------------------------------------------------------------------------------------------------------
	private val courseId: Int?
		get() = arguments?.arg<Int>("course_id")

	//------------------------------------------------------------------------------------------------------------------
	private val lessonId: Int?
		get() = arguments?.arg<Int>("lesson_id")

	//------------------------------------------------------------------------------------------------------------------
	private fun showError(text: String?)
	{
		binding?.emptyLayout?.setVisible(true)
		binding?.emptyText?.text = text
		binding?.rv?.setVisible(false)
		// Dropping the reference keeps a later showResults or showError from touching the already
		// hidden overlay.
		loader?.hide()
		loader = null
	}

	//------------------------------------------------------------------------------------------------------------------
	private var loader: StatusHolder? = null

	//------------------------------------------------------------------------------------------------------------------
	override fun setupViews()
	{
		binding?.rv?.apply {
			layoutManager = LinearLayoutManager(requireContext())
			adapter = adapterLazy
			observeScrolledToTop { atTop ->
				binding?.toolbar?.elevation = DimenProvider.dp(if (atTop) 0 else 2).toFloat()
			}
		}

		// The adapter belongs to the fragment, not the view, so a recreated view whose adapter
		// already holds items skips the overlay.
		if (adapterLazy.itemCount == 0) showLoading()
	}

	//------------------------------------------------------------------------------------------------------------------
	private fun showLoading()
	{
		binding?.rv?.setVisible(true)
		binding?.emptyLayout?.setVisible(false)

		loader = StatusOverlay.bind(binding?.rv)
			.adapter(adapterLazy)
			.layoutRes(R.layout.view_result_list_item)
			.colorRes(R.color.progress)
			.offset(0)
			.build()
	}

	private val adapterLazy: ResultsAdapter by lazy {
		ResultsAdapter { l, index ->
			findNavController().navigateSafe(
				R.id.landing_course_detail,
				ResultsFragmentDirections.actionResultsToSections(l.lesson.courseId, l.lesson.id, index)
			)
		}
	}

	//------------------------------------------------------------------------------------------------------------------
	private fun showResults(results: List<ResultsFull>)
	{
		binding?.apply {
			emptyLayout.setVisible(false)
			rv.setVisible(true)
			adapterLazy.submitResults(results)
		}

		loader?.hide()
		loader = null

		// Returns when course_id is absent or was consumed by an earlier call; lesson_id is then
		// left in the arguments.
		var id = courseId ?: return
		val lesson = lessonId
		// For course_id 3 and lesson_id 7, this picks the first item whose lesson has courseId 3
		// and id 7; without lesson_id it matches the course id alone, and indexOfFirst gives -1
		// when nothing matches.
		val pos : Int = if (lesson != null)
			results.indexOfFirst { c -> (c.lesson?.lesson?.courseId == id) && (c.lesson?.lesson?.id == lesson) }
		else
			results.indexOfFirst { c -> c.course?.id == id }

		if (pos < 0) return

		binding?.rv?.apply { scrollToPosition(pos) }
	}
}
