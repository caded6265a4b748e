/*
 * Supplies a Presenter for registration from five dependencies: app preferences, device location
 * repository, account client, bonus client and the register fragment. Each get() call fetches all
 * five from their providers and passes them to provideInstance. That method delegates to
 * RegisterStoreFactory.INSTANCE.create and rejects a null result. The static create builds the
 * factory from the same five providers without calling new directly.
 */
package com.prinorix.forextest.ui.register;

import app.client.AccountClient;
import app.client.BonusClient;
import app.client.DeviceLocationRepository;

import com.prinorix.forextest.service.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import presenter.Presenter;

public final class RegisterPresenter_Factory implements Factory<Presenter> {
    private final Provider<AccountClient> accountClientProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<BonusClient> bonusClientProvider;
    private final Provider<DeviceLocationRepository> deviceLocationRepositoryProvider;
    private final Provider<RegisterFragment> registerFragmentProvider;

    /**
     * Parameter order is preferences, location, account, bonus, fragment, unlike the alphabetical
     * field order; create, provideInstance and get all follow this sequence, and swapping two
     * same-typed positions is not possible because each provider has a distinct type.
     */
    public RegisterPresenter_Factory(Provider<AppPreferences> provider, Provider<DeviceLocationRepository> provider2, Provider<AccountClient> provider3, Provider<BonusClient> provider4, Provider<RegisterFragment> provider5) {
        this.appPreferencesProvider = provider;
        this.deviceLocationRepositoryProvider = provider2;
        this.accountClientProvider = provider3;
        this.bonusClientProvider = provider4;
        this.registerFragmentProvider = provider5;
    }

    public static RegisterPresenter_Factory create(Provider<AppPreferences> provider, Provider<DeviceLocationRepository> provider2, Provider<AccountClient> provider3, Provider<BonusClient> provider4, Provider<RegisterFragment> provider5) {
        return new RegisterPresenter_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static Presenter provideInstance(AppPreferences appPreferences, DeviceLocationRepository deviceLocationRepository, AccountClient accountClient, BonusClient bonusClient, RegisterFragment registerFragment) {
        // A null from create makes checkNotNullFromProvides throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(RegisterStoreFactory.INSTANCE.create(appPreferences, deviceLocationRepository, accountClient, bonusClient, registerFragment));
    }

    @Override // javax.inject.Provider
    public Presenter get() {
        // Providers are queried left to right on every call, so each get() obtains fresh values
        // from whatever scoping those providers apply.
        return provideInstance(this.appPreferencesProvider.get(), this.deviceLocationRepositoryProvider.get(), this.accountClientProvider.get(), this.bonusClientProvider.get(), this.registerFragmentProvider.get());
    }
}
