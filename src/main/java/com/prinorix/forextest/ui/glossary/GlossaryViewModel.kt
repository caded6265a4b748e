/*
 * Loads the glossary and hands it to the view as one-shot effects rather than as state. A
 * LoadGlossaryAction sends a loading effect and triggers a refresh of the repository's glossary
 * sync. Each list that sync later publishes on updates is mapped in flows to a Glossary action,
 * which the reducer passes on as a Glossary effect. Neither branch emits a mutation, so the state
 * stays an empty placeholder. Load failures become an Error effect carrying the exception's
 * message.
 */
package com.prinorix.forextest.ui.glossary

import android.os.Parcel
import android.os.Parcelable
import com.prinorix.forextest.model.GlossaryItem
import store.BaseStore
import store.EffectChannel
import app.courses.CourseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GlossaryViewModel(
    private val lessonRepository: CourseRepository
) : BaseStore<GlossaryViewModel.GlossaryState, GlossaryViewModel.GlossaryAction, GlossaryViewModel.GlossaryEffect, GlossaryViewModel.GlossaryMutation>() {

    override fun createInitialState(): GlossaryState = GlossaryState()

    // The state holds no data, so every reduction yields a fresh state
    override val mutationReducer: (GlossaryState, GlossaryMutation) -> GlossaryState =
        { state, mutation ->
            GlossaryState()
        }

    override val reducer: (GlossaryState, GlossaryAction, EffectChannel<GlossaryEffect>) -> Flow<GlossaryMutation> =
        { state, action, effects ->
            when (action) {
                is GlossaryAction.LoadGlossaryAction ->
                    flow<GlossaryMutation> {
                        effects.send(GlossaryEffect.ShowLoadingEffect)
                        // refresh() only triggers the load. The resulting list arrives through
                        // updates in flows, not from this flow.
                        lessonRepository.getGlossarySync().refresh()
                    }.catch {
                        // localizedMessage may be null, which is why Error holds a nullable text.
                        effects.send(GlossaryEffect.Error(it.localizedMessage))
                    }
                is GlossaryAction.Glossary ->
                    flow<GlossaryMutation> {
                        effects.send(GlossaryEffect.Glossary(action.glossary))
                    }.catch {
                        // If sending the list fails, an empty list is sent instead. A second
                        // failure here escapes the flow.
                        effects.send(GlossaryEffect.Glossary(emptyList()))
                    }

            }
        }

    override val flows = listOf(
        lessonRepository.getGlossarySync()
            .updates.map {
                GlossaryAction.Glossary(
                    it as List<GlossaryItem>
                )
            }
    )

    sealed class GlossaryAction {
        data class Glossary(val glossary: List<GlossaryItem>) : GlossaryAction()
        object LoadGlossaryAction : GlossaryAction()
    }

    sealed class GlossaryEffect {
        data class Error(val text: String?) : GlossaryEffect()
        data class Glossary(val glossary: List<GlossaryItem>) : GlossaryEffect()
        object ShowLoadingEffect : GlossaryEffect()
    }

    /**
     * Writes one marker int and reads it back on restore. The value is discarded, but the write
     * and the read must stay paired so a shared parcel stays aligned.
     */
    class GlossaryState() : Parcelable {

        companion object CREATOR : Parcelable.Creator<GlossaryState> {
            override fun createFromParcel(parcel: Parcel): GlossaryState {
                parcel.readInt()
                return GlossaryState()
            }

            override fun newArray(size: Int): Array<GlossaryState?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

    }

    sealed class GlossaryMutation

}
