/*
 * Builds a RegisterStore for a RegisterFragment, passing the fragment's partCode as the store's
 * email value. It returns the Presenter that attach produces from the fragment's capsule and
 * lifecycleScope.
 */
package com.prinorix.forextest.ui.register

import androidx.lifecycle.lifecycleScope
import app.client.AccountClient
import app.client.BonusClient
import app.client.DeviceLocationRepository
import presenter.Presenter
import com.prinorix.forextest.service.AppPreferences

object RegisterStoreFactory {
    fun create(
        prefService: AppPreferences,
        webtraderService: DeviceLocationRepository,
        accountService: AccountClient,
        bonusIFXDBService: BonusClient,
        fragment: RegisterFragment
    ): Presenter =
        RegisterStore(
            fragment.partCode,
            prefService, webtraderService,
            accountService, bonusIFXDBService
        ).attach(fragment.capsule, fragment.lifecycleScope)
}
