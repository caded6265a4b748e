package injection

import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import di.HasInjector

object FragmentInjector {
    /**
     * Injects [fragment] through the nearest parent fragment that has an injector, else through the
     * activity's or the application's. A fragment with nothing to inject is left alone.
     */
    fun inject(fragment: Fragment) {
        var parent = fragment.parentFragment
        while (parent != null) {
            if (parent is HasInjector) {
                parent.provideInjector().inject(fragment)
                return
            }
            parent = parent.parentFragment
        }
        val activity = fragment.activity
        val owner = activity as? HasAndroidInjector ?: activity?.application as? HasAndroidInjector ?: return
        val injector = owner.androidInjector()
        if (injector is DispatchingAndroidInjector<Any>) injector.maybeInject(fragment) else injector.inject(fragment)
    }
}
