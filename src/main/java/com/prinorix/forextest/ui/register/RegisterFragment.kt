/*
 * Runs a paged registration flow in a ViewPager2: a form page, then an offer page in a WebView,
 * then for standard types a features page, and finally a result header that shows the new account.
 * Pages are appended to the adapter only when showStage first needs them, and the stage field
 * drives both back navigation and saved state. Tapping submit turns the form into a Register
 * action emitted on eventFlow, which the presenter reads through the observer bound in onCreate.
 * Its effects switch progress, fill the account fields or show an error. prefService and flow are
 * lateinit, so both must be set before onCreate and setupViews run.
 */
package com.prinorix.forextest.ui.register

import adapters.OnboardingAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.client.DomainHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.prinorix.forextest.R
import com.prinorix.forextest.service.AppPreferences
import com.prinorix.forextest.ui.widget.LinkDialogFragment
import com.prinorix.useful.model.AccountNet
import app.ui.binding.FormInputBinding
import app.ui.binding.SettingsButtonBinding
import app.ui.binding.ViewPagerHostBinding
import app.ui.binding.WebViewButtonBinding
import app.fragments.BindingFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import presenter.Presenter
import swipe.SwipeDirection
import transformers.SwipePageTransformer
import utils.ViewUtils
import utils.getSerializableCompat
import java.util.Locale

class RegisterFragment : BindingFragment<ViewPagerHostBinding>() {

    /**
     * The declaration order follows the pager: FORM, OFFER and FEATURES are pages 0 to 2 in
     * showStage, while RESULT has no page and only switches the header.
     */
    enum class Stage(private val code: Int) {
        FORM(0),
        OFFER(1),
        FEATURES(2),
        RESULT(3)
    }

    companion object {
        private const val EXTRA_STAGE = "EXTRA_STAGE"
        private const val EXTRA_NAME = "EXTRA_NAME"
        private const val EXTRA_EMAIL = "EXTRA_EMAIL"
        private const val EXTRA_COUNTRY = "EXTRA_COUNTRY"
        private const val EXTRA_PHONE = "EXTRA_PHONE"
    }

    lateinit var prefService: AppPreferences
    lateinit var flow: Presenter
    /**
     * With one buffer slot and DROP_OLDEST, tryEmit never suspends and never fails; if two taps
     * land before the presenter collects, only the later Register is kept. With no active
     * collector, as while the fragment is stopped, a SharedFlow drops the emission at once.
     */
    private val eventFlow = MutableSharedFlow<RegisterStore.Action>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Each page binding is inflated once, on first use, with the pager as parent for layout params
     * but not attached; the adapter and showStage decide when it enters the pager.
     */
    private val formBinding: FormInputBinding by lazy {
        FormInputBinding.inflate(LayoutInflater.from(requireContext()), binding?.pager, false)
    }
    private val offerBinding: WebViewButtonBinding by lazy {
        WebViewButtonBinding.inflate(LayoutInflater.from(requireContext()), binding?.pager, false)
    }
    private val featuresBinding: SettingsButtonBinding by lazy {
        SettingsButtonBinding.inflate(LayoutInflater.from(requireContext()), binding?.pager, false)
    }

    private var stage = Stage.FORM
    /**
     * Only the form page exists at first; showStage appends the other pages on demand.
     */
    val adapter: OnboardingAdapter by lazy { OnboardingAdapter(listOf(formBinding)) }
    /**
     * Falls back to DEFAULT when the fragment has no arguments or no "type" entry.
     */
    private val registerType: RegisterType
        get() = arguments?.let {
            it.getSerializableCompat("type", RegisterType::class.java)
        } ?: RegisterType.DEFAULT
    val partCode: String?
        get() = arguments?.getString("partcode")
    /**
     * DEFAULT and DEMO pass through the features page before submitting; every other type submits
     * straight from the offer page. The same flag picks which button shows progress.
     */
    private val isStandardRegistration: Boolean
        get() = registerType == RegisterType.DEFAULT || registerType == RegisterType.DEMO

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewPagerHostBinding {
        return ViewPagerHostBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val stateObserver = object : Presenter.View<RegisterStore.State> {
            override fun actions(): Flow<RegisterStore.Action> {
                return eventFlow
            }

            override fun render(state: RegisterStore.State) {
            }
        }

        // Effect collection stops below STARTED and restarts on return, so effects are only
        // handled while the UI is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.effects.collect { effect ->
                    when (effect) {
                        is RegisterStore.Effect.Loading -> {
                            showProgress()
                        }

                        is RegisterStore.Effect.Register -> {
                            hideProgress()
                            showAccountDetails(effect.account)
                            showStage(Stage.RESULT)
                        }

                        is RegisterStore.Effect.Error -> {
                            hideProgress()
                            showRegistrationError()
                        }
                    }
                }
            }
        }

        // The presenter is rebound on each start, with stateObserver supplying eventFlow as its
        // action source.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.bind(this, stateObserver)
            }
        }
    }

    override fun setupViews() {
        val binding = binding ?: return

        binding.toolbar.setNavigationOnClickListener {
            handleBackPressed()
        }
        binding.header.emailBackButton.setOnClickListener {
            handleBackPressed()
        }

        binding.header.resultHeader.toolbar.setNavigationIcon(R.drawable.ic_close)
        binding.header.resultHeader.toolbar.setNavigationOnClickListener {
            handleBackPressed()
        }

        binding.header.toolbar.title = getString(R.string.register_title)
        binding.header.resultHeader.collapsingToolbar.title = getString(R.string.register_title)
        binding.header.toolbar.subtitle = getString(R.string.register_subtitle)
        binding.header.resultHeader.collapsingToolbar.subtitle = getString(R.string.register_subtitle)

        // A limit of 3 keeps the offer WebView and the features page alive while the user swipes
        // between them.
        binding.pager.offscreenPageLimit = 3
        binding.pager.adapter = adapter
        binding.pager.setPageTransformer(
            SwipePageTransformer(
                SwipeDirection.LEFT_TO_RIGHT,
                1.3f,
                0.15f
            )
        )
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Fires only once the pager is at rest on a page that is not the last one; for
                // example, with 3 pages and current item 1, 3 - 1 = 2 > 1, so showNext is called.
                if (state == ViewPager2.SCROLL_STATE_IDLE && adapter.getPageCount() - 1 > binding.pager.currentItem) {
                    adapter.showNext()
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // The fractional part is non-zero only mid-swipe: position 1 with offset 0.4 gives
                // 1.4 % 1 = 0.4, so the view is shown, while at rest the offset is 0 and it is
                // hidden.
                ViewUtils.setVisible(
                    binding.elevation,
                    (position.toFloat() + positionOffset) % 1.0f > 0.0f
                )
                // Moves the elevation view against the pixel offset so it tracks the page edge
                // during the swipe.
                binding.elevation.translationX = (-positionOffsetPixels).toFloat()
            }
        })

        val isDark = ViewUtils.isDarkMode(requireContext())
        offerBinding.webView.settings.javaScriptEnabled = true
        // The agreement page is chosen by the preferred language, and its style query follows the
        // current dark mode.
        val offerUrl = "https://docs.example/${prefService.supportedLanguage}/agreements/index.html?${
            if (isDark) "style=dark" else "style=light"
        }"
        offerBinding.webView.loadUrl(offerUrl)

        formBinding.button.setOnClickListener {
            ViewUtils.hideKeyboard(this@RegisterFragment)
            // Validation runs on every tap and marks the invalid fields; the flow moves to the
            // offer page only when all three fields pass.
            if (!validateFields()) return@setOnClickListener
            showStage(Stage.OFFER)
        }

        // Keeps the phone prefix in step with the selected country.
        formBinding.country.setOnChanged {
            formBinding.phone.setCode(it.code)
        }

        offerBinding.button.setOnClickListener {
            if (isStandardRegistration) {
                showStage(Stage.FEATURES)
            } else {
                submitRegistration()
            }
        }

        binding.header.termsText.text = HtmlCompat.fromHtml(getString(R.string.register_terms), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.header.domainText.text = "secure.${DomainHolder.domain}"
        binding.header.depositButton.setOnClickListener {
            LinkDialogFragment.showLinkWithText(
                requireContext(),
                parentFragmentManager,
                "https://secure.${DomainHolder.domain}/${prefService.supportedLanguage}/deposits",
                "secure.${DomainHolder.domain}"
            )
        }
        binding.header.termsText.setOnClickListener {
        }

        val isDefaultType = registerType == RegisterType.DEFAULT
        // The bonus switch is visible only for DEFAULT, but submitRegistration still reads its
        // checked state for every type.
        ViewUtils.setVisible(featuresBinding.bonusSwitcher, isDefaultType)
        featuresBinding.button.setOnClickListener {
            submitRegistration()
        }

        // Sets the pager background one second after setup, on the fragment's lifecycle scope.
        lifecycleScope.launch {
            delay(1000)
            binding.pager.setBackgroundResource(R.color.swipe_background)
        }
    }

    private fun submitRegistration() {
        // Converts the ISO country code into an English display name, so "DE" becomes "Germany".
        val countryName = Locale(
            "en",
            formBinding.country.code
        ).getDisplayCountry(Locale("en"))
        // Trims the name and collapses inner runs of whitespace, so "  Ann   Lee " becomes "Ann
        // Lee".
        val name = formBinding.name.editText?.text?.trim()?.replace("\\s+".toRegex(), " ").orEmpty()
        val email = formBinding.email.editText?.text?.toString().orEmpty()
        val phone = formBinding.phone.phone.orEmpty()
        // Each flag is set either by its switch or by the register type alone; demo depends only
        // on the type.
        val ndb = featuresBinding.bonusSwitcher.isChecked || registerType == RegisterType.NDB
        val edu = featuresBinding.secondBlock.isChecked || registerType == RegisterType.EDUCATION_EMAIL
        val demo = registerType == RegisterType.DEMO

        eventFlow.tryEmit(
            RegisterStore.Action.Register(
            name = name,
            mail = email,
            phone = phone,
            bonus = ndb,
            sendEmail = edu,
            country = countryName,
            demo = demo,
        ))
    }

    private fun hideProgress() {
        // Uses the same button that started submission: features for standard types, offer
        // otherwise. The layout view is shown and hidden with it.
        val button = if (isStandardRegistration) featuresBinding.button else offerBinding.button
        button.hideProgress()
        binding?.layout?.let { ViewUtils.setVisible(it, false) }
    }

    private fun showProgress() {
        val button = if (isStandardRegistration) featuresBinding.button else offerBinding.button
        button.showProgress()
        binding?.layout?.let { ViewUtils.setVisible(it, true) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The country control is tied to the fragment lifecycle, and its default code comes from
        // preferences.
        formBinding.country.observeLifecycle(lifecycle)
        lifecycleScope.launch {
            formBinding.country.code = prefService.countryCode
        }
    }

    /**
     * Runs after onViewCreated, so saved stage and field values are applied on top of the defaults
     * set there; showStage re-adds any pages the saved stage needs.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null) {
            showStage(Stage.valueOf(savedInstanceState.getString(EXTRA_STAGE, Stage.FORM.name)))
            formBinding.name.editText?.setText(savedInstanceState.getString(EXTRA_NAME))
            formBinding.email.editText?.setText(savedInstanceState.getString(EXTRA_EMAIL))
            formBinding.country.code = savedInstanceState.getString(EXTRA_COUNTRY, "")
            savedInstanceState.getBundle(EXTRA_PHONE)?.also { formBinding.phone.setState(it) }
        }
    }

    private fun showAccountDetails(account: AccountNet) {
        binding?.also {
            // The login is shown as text, and a null server is shown as empty.
            it.header.login.setText(account.Login.toString())
            it.header.password.setText(account.Password)
            it.header.server.setText(account.Server.orEmpty())
        }
    }

    private fun showRegistrationError() {
        Toast.makeText(requireContext(), getString(R.string.error_request), Toast.LENGTH_SHORT)
            .show()
        // The analytics event is logged only when the fragment was opened with a partcode
        // argument.
        if (partCode != null) {
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("registration_failed_from_video_course", null)
        }
    }

    private fun showStage(stage: Stage) {
        // Recorded before any UI change so handleBackPressed and onSaveInstanceState see the new
        // stage even when binding is null.
        this.stage = stage
        when (stage) {
            // Going back to the form only scrolls; pages already added stay in the adapter.
            Stage.FORM -> binding?.pager?.setCurrentItem(0, true)
            Stage.OFFER -> {
                // The count guards keep pages from being added twice when the user goes back and
                // forward; each page index equals its stage order.
                if (adapter.getPageCount() < 2) {
                    adapter.addPage(offerBinding)
                }
                binding?.pager?.setCurrentItem(1, true)
            }

            Stage.FEATURES -> {
                if (adapter.getPageCount() < 2) {
                    adapter.addPage(offerBinding)
                }
                if (adapter.getPageCount() < 3) {
                    adapter.addPage(featuresBinding)
                }
                binding?.pager?.setCurrentItem(2, true)
            }

            // The result does not move the pager; it reveals the header with the account details
            // and hides the toolbar.
            Stage.RESULT -> {
                binding?.also {
                    ViewUtils.setVisible(it.header.root, true)
                    ViewUtils.setVisible(it.toolbar, false)
                }
                if (partCode != null) {
                    FirebaseAnalytics.getInstance(
                        requireContext()
                    ).logEvent("registration_finished_from_video_course", null)
                }
            }
        }
    }

    override fun handleBackPressed(): Boolean {
        ViewUtils.hideKeyboard(this)
        // Back steps the pages down one at a time, while FORM and RESULT leave the screen. It
        // always returns true, so the press counts as handled.
        when (stage) {
            Stage.FORM -> findNavController().navigateUp()
            Stage.OFFER -> showStage(Stage.FORM)
            Stage.FEATURES -> showStage(Stage.OFFER)
            Stage.RESULT -> findNavController().navigateUp()
        }
        return true
    }

    /**
     * Every field is checked, not stopping at the first failure, so all errors show together;
     * withError = false tests the fields without touching their error state.
     */
    private fun validateFields(withError: Boolean = true): Boolean {
        var valid = true

        val nameValid = formBinding.name.isValid()
        if (withError) {
            formBinding.name.error = if (nameValid) null else getString(R.string.error_name)
            formBinding.name.isErrorEnabled = !nameValid
        }
        valid = valid and nameValid

        val emailValid = formBinding.email.isValid()
        if (withError) {
            formBinding.email.error = if (emailValid) null else getString(R.string.error_email)
            formBinding.email.isErrorEnabled = !emailValid
        }
        valid = valid and emailValid

        val phoneValid = formBinding.phone.isValid()
        if (withError) {
            formBinding.phone.error = if (phoneValid) null else getString(R.string.error_phone)
            formBinding.phone.isErrorEnabled = !phoneValid
        }
        valid = valid and phoneValid

        return valid
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The stage is saved by enum name and read back with Stage.valueOf in onViewStateRestored,
        // and the phone control saves its own state Bundle.
        outState.putString(EXTRA_STAGE, stage.name)
        outState.putString(EXTRA_NAME, formBinding.name.editText?.text?.toString())
        outState.putString(EXTRA_EMAIL, formBinding.email.editText?.text?.toString())
        outState.putString(EXTRA_COUNTRY, formBinding.country.code)
        outState.putBundle(EXTRA_PHONE, formBinding.phone.getState())
    }
}
