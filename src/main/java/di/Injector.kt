package di

/**
 * Fills the injected fields of the object it is given; objects it knows nothing of are left as
 * they are.
 */
interface Injector {
    fun inject(target: Any)
}
