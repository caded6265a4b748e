package di

/**
 * A fragment that injects the fragments below it.
 */
interface HasInjector {
    fun provideInjector(): Injector
}
