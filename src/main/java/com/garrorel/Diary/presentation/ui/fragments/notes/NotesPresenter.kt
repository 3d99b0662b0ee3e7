/*
 * Drives the notes list screen. It loads notes from NotesManager in pages of ten, reloads the
 * whole loaded range when a security event or a notes-changed event arrives, and decides whether
 * the view should show a password-setup card and a message card built from remote config. Data
 * moves in one chain: attachView subscribes to the two buses, each event runs updateNotesListView,
 * and that method writes the count, the notes and the card flag to the view before calling
 * updateRemoteConfig. updateRemoteConfig fetches remote values, stores them in mRemoteConfig and
 * tells the view whether to show the message. The dialog button handlers read mRemoteConfig and
 * save its id and a shown time in SharedPreferenceManager, and the next fetch compares against
 * those values. The presenter also toggles the night colour scheme and schedules a delayed
 * feedback dialog.
 */
package com.garrorel.Diary.presentation.ui.fragments.notes

import android.text.format.DateUtils
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.garrorel.Diary.R
import com.garrorel.Diary.model.RxHelper
import com.garrorel.Diary.model.data.ConfigData
import com.garrorel.Diary.model.managers.AnalyticsManager
import com.garrorel.Diary.model.managers.AppLockManager
import com.garrorel.Diary.model.managers.DiarySecurityManager
import com.garrorel.Diary.model.managers.FeedbackReminderManager
import com.garrorel.Diary.model.managers.appearance.AppearanceManager
import com.garrorel.Diary.model.managers.appearance.ColorScheme
import com.garrorel.Diary.model.managers.genericdata.GenericDataManager
import com.garrorel.Diary.model.managers.info.InfoManager
import com.garrorel.Diary.model.managers.notes.NotesManager
import com.garrorel.Diary.presentation.ui.base.diary.DiaryPresenter
import com.garrorel.Diary.presentation.utils.SharedPreferenceManager
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import java.util.concurrent.TimeUnit
import javax.inject.Inject

const val KEY_NUMBER_DAYS = "number_day_dialog"

private const val ANALYTICS_SCREEN_NAME         = "all_notes"
/**
 * The analytics action labels end with an underscore because each handler appends the message id
 * to them; for example, id 7 gives dev_message_tap_close_7.
 */
private const val ANALYTICS_DEV_MESSAGE_ACTION_ONE = "dev_message_tap_action_one_"
private const val ANALYTICS_DEV_MESSAGE_ACTION_TWO = "dev_message_tap_action_two_"
private const val ANALYTICS_DEV_MESSAGE_ACTION_THREE = "dev_message_tap_action_three_"
private const val ANALYTICS_DEV_MESSAGE_ACTION_LINK = "dev_message_tap_action_link_"
private const val ANALYTICS_DEV_MESSAGE_ACTION_LATER = "dev_message_tap_later_"
private const val ANALYTICS_DEV_MESSAGE_ACTION_CLOSE = "dev_message_tap_close_"

class NotesPresenter @Inject constructor(
        rxHelper: RxHelper,
        analytics: AnalyticsManager,
        val appLockManager: AppLockManager,
        val notesManager: NotesManager,
        val infoManager: InfoManager,
        val feedbackReminderManager: FeedbackReminderManager,
        val securityManager: DiarySecurityManager,
        val appearanceManager: AppearanceManager,
        val genericDataManager: GenericDataManager,
        val clock: Clock,
        val sharedPreferenceManager: SharedPreferenceManager
) : DiaryPresenter<NotesView>(rxHelper, analytics) {

    /**
     * Process-wide remote config instance. Its defaults are set in the constructor, and
     * updateRemoteConfig activates fetched values into it.
     */
    private val mFirebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Snapshot of the last successful fetch. It stays null until a fetch succeeds, and until then
     * the handlers save id 0 and log labels that end in null.
     */
    private var mRemoteConfig: ConfigData? = null

    // The view asks for the config when it is created, before initialize(): the defaults come first.
    init {
        initializeRemoteConfig()
    }

    /**
     * Tag for the android.util.Log calls in updateRemoteConfig, which run alongside the slf4j
     * logger.
     */
    val TAG = "DIARY"

    override val logger: Logger = LoggerFactory.getLogger(this::class.java)


    /**
     * Turns developer mode off, so updateRemoteConfig uses a one-hour cache. It also loads in-app
     * defaults from the remote_config_defaults XML, and getString returns those defaults until a
     * fetch is activated.
     */
    private fun initializeRemoteConfig() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build()
        mFirebaseRemoteConfig.setConfigSettings(configSettings)
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults)
    }



    /**
     * Each attach subscribes to security events and to note changes. Any event from either bus
     * reloads the whole list through updateNotesListView.
     */
    override fun attachView(view: NotesView?) {
        super.attachView(view)

        subscribePresenter(securityManager.eventsBus.observe()) {
            updateNotesListView()
        }
        subscribePresenter(notesManager.notesChangedBus.observe()) {
            updateNotesListView()
        }
    }

    override fun initialize() {
        super.initialize()
        logger.debug("initialize")

        analytics.trackScreenOpened(ANALYTICS_SCREEN_NAME)

        // The reminder delay comes from remote config as a string of days and is parsed with
        // toLong. A value of 3 holds back the shouldRemind result for three days before it is
        // delivered.
        val numberOfDays = mFirebaseRemoteConfig.getString(NUMBER_DAY_DIALOG_KEY);
        subscribePresenter(feedbackReminderManager.shouldRemind()
                .delay(numberOfDays.toLong(), TimeUnit.DAYS)
        ) {
            // After a delay of days the view may be gone, so the dialog shows only when the
            // reminder is due and a view is still attached.
            if (it && isViewAttached) {
                view.showFeedbackDialog()
            }
        }

        logger.debug("initialized")
    }

    /**
     * Stores the current message id, or 0 when no config has been fetched yet. updateRemoteConfig
     * compares against this value to decide whether a message is new.
     */
    private fun saveDevMessageLastKnowId() {

        sharedPreferenceManager.saveDevMessageLastKnowId(mRemoteConfig?.id ?: 0)
    }

    private fun setDevMessageRestart() {
        sharedPreferenceManager.setDevMessageRestart()
    }
    /**
     * Every dialog button goes through here. Recording the id makes the same id count as already
     * seen on the next fetch, and the recorded time feeds the not-today check used to show a
     * message again.
     */
    private fun setupDateDevMessDialog() {
        sharedPreferenceManager.setDevMessageShowedTime()

        saveDevMessageLastKnowId()
    }

    fun onCloseBtnClicked() {
        setupDateDevMessDialog()
        analytics.trackDevMessageAction(ANALYTICS_SCREEN_NAME, ANALYTICS_DEV_MESSAGE_ACTION_CLOSE + mRemoteConfig?.id)
    }

    fun onFirstBtnClicked() {
        setupDateDevMessDialog()
        analytics.trackDevMessageAction(ANALYTICS_SCREEN_NAME, ANALYTICS_DEV_MESSAGE_ACTION_ONE + mRemoteConfig?.id)
    }

    fun onSecondBtnClicked() {
        setupDateDevMessDialog()
        analytics.trackDevMessageAction(ANALYTICS_SCREEN_NAME, ANALYTICS_DEV_MESSAGE_ACTION_TWO + mRemoteConfig?.id)
    }

    fun onThirdBtnClicked() {
        setupDateDevMessDialog()
        analytics.trackDevMessageAction(ANALYTICS_SCREEN_NAME, ANALYTICS_DEV_MESSAGE_ACTION_THREE + mRemoteConfig?.id)
    }

    fun onLaterBtnClicked() {
        setupDateDevMessDialog()
        analytics.trackDevMessageAction(ANALYTICS_SCREEN_NAME, ANALYTICS_DEV_MESSAGE_ACTION_LATER + mRemoteConfig?.id)
    }

    /**
     * The URL is read from remote config at click time rather than from mRemoteConfig, so it
     * reflects whichever values are active at that moment.
     */
    fun onLinkBtnClicked() {
        setupDateDevMessDialog()

        analytics.trackDevMessageAction(ANALYTICS_SCREEN_NAME, ANALYTICS_DEV_MESSAGE_ACTION_LINK + mRemoteConfig?.id)
        val link = mFirebaseRemoteConfig.getString(DEV_MESSAGE_LINK_URL_KEY)
        view.openLink(link)
    }

    /**
     * Pages by offset: with 20 notes loaded, it asks for 10 notes starting at offset 20 and
     * appends them below the existing ones.
     */
    fun requestMoreNotesDown() {
        subscribePresenter(
                notesManager.getNotesDown(view.loadedNotes.size, notesPerRequest)
        ) {
            view.appendNotesAtBottom(it)
        }
    }

    /**
     * Opens the note for a date by passing midnight of that day as a LocalDateTime.
     */
    fun navigateToNoteAt(dateTime: LocalDate) {
        view.navigateToNote(dateTime.atStartOfDay())
    }

    fun showOpenDateDialog() {
        // Today's date comes from the injected clock rather than the system default.
        view.showPickDateToOpenDialog(LocalDate.now(clock))
    }

    /**
     * Records the choice and persists the flag. The next updateNotesListView then hides the
     * password card, because the zip there needs this flag to be false.
     */
    fun disableSetupPasswordAlert() {
        analytics.trackDevMessageAction(ANALYTICS_SCREEN_NAME, "set_pass_later")
        subscribePresenter(genericDataManager.setUserDisabledSetupPasswordAlert(true))
    }

    fun showPasswordCardEvent() {
        analytics.trackDevMessageAction(ANALYTICS_SCREEN_NAME, "set_pass_views")
    }

    fun clickSetUpPasswordEvent() {
        analytics.trackDevMessageAction(ANALYTICS_SCREEN_NAME, "set_pass_action")
    }

    fun updateNotesListView() {
        logger.debug("updateNotesListView")
        // The card shows only when no security is set up and the user has not dismissed the alert:
        // false and false give true, and any true gives false.
        subscribePresenter(
                Single.zip(
                        securityManager.isSecuritySetup(),
                        genericDataManager.isUserDisabledSetupPasswordAlert(),
                        BiFunction<Boolean, Boolean, Boolean> { isSecuritySetup, isDisabledAlert ->
                            !isSecuritySetup && !isDisabledAlert
                        }
                )) {
            view.showSetupPasswordCard = it
        }
        subscribePresenter(
                notesManager.getNotesCount()
                        .doOnSuccess { view.totalNotesCount = it }
                        .flatMap {
                            // Reloads from offset 0 enough notes to cover what is already shown
                            // plus one more page. An empty list asks for 10 and 23 loaded notes
                            // ask for 33, so a refresh keeps the range the user has scrolled
                            // through.
                            val numOfNotes = if (view.loadedNotes.isEmpty()) {
                                notesPerRequest
                            } else {
                                view.loadedNotes.size + notesPerRequest
                            }
                            notesManager.getNotesDown(0, numOfNotes)
                        }
        ) {
            view.loadedNotes = it
            // Every list refresh also starts a remote config fetch, so the message card is checked
            // again whenever notes or security change.
            updateRemoteConfig()

        }
    }

    fun updateRemoteConfig() {
        logger.debug("updateRemoteConfig")
        // Cache lifetime in seconds. 0 forces a network fetch in developer mode; otherwise values
        // fetched within the last hour are reused. initializeRemoteConfig turns developer mode
        // off, so 3600 applies.
        val cacheExpiration: Long = if (mFirebaseRemoteConfig.info.configSettings.isDeveloperModeEnabled) 0L else 3600L
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener {

            if (it.isSuccessful) {
                // Activation makes the fetched values visible to the getString, getLong and
                // getBoolean reads below.
                mFirebaseRemoteConfig.activateFetched()
                if (mFirebaseRemoteConfig != null) {
                    val devMessageTitle = mFirebaseRemoteConfig.getString(DEV_MESSAGE_TITLE_KEY)
                    val devMessageText = mFirebaseRemoteConfig.getString(DEV_MESSAGE_TEXT_KEY)
                    val devMessageEnabled = mFirebaseRemoteConfig.getString(DEV_MESSAGE_ENABLED_KEY)
                    val devMessageLtv = mFirebaseRemoteConfig.getString(DEV_MESSAGE_LTV_KEY)

                    val devMsgActionOne = mFirebaseRemoteConfig.getString(DEV_MESSAGE_TEXT_FIRST_KEY)
                    val devMsgActionTwo = mFirebaseRemoteConfig.getString(DEV_MESSAGE_TEXT_SECOND_KEY)
                    val devMsgActionThree = mFirebaseRemoteConfig.getString(DEV_MESSAGE_TEXT_THIRD_KEY)
                    val devMsgLinkAction = mFirebaseRemoteConfig.getString(DEV_MESSAGE_LINK_ACTION_KEY)
                    val dlgLaterAction = mFirebaseRemoteConfig.getString(DEV_MESSAGE_LATER_ACTION_KEY)
                    val dlgCloseAction = mFirebaseRemoteConfig.getString(DEV_MESSAGE_CLOSE_ACTION_KEY)
                    val devMessageColor = mFirebaseRemoteConfig.getString(DEV_MESSAGE_COLOR)
                    val devMessageTextEnd = mFirebaseRemoteConfig.getString(DEV_MESSAGE_TEXT_END_KEY)
                    val dlgId = mFirebaseRemoteConfig.getLong(DEV_MESSAGE_ID_KEY)
                    val devCardEnabled = mFirebaseRemoteConfig.getBoolean(DEV_CARD_ENABLED)



                    // Gathers every value into one ConfigData, so the view and the button handlers
                    // work from a single snapshot of this fetch.
                    mRemoteConfig = ConfigData(
                            title = devMessageTitle,
                            message = devMessageText,
                            devMessageEnabled = devMessageEnabled,
                            devMessageLtv = devMessageLtv,
                            textFirstAction = devMsgActionOne,
                            textSecondAction = devMsgActionTwo,
                            textThirdAction = devMsgActionThree,
                            textLinkAction = devMsgLinkAction,
                            textLaterAction = dlgLaterAction,
                            textCloseAction = dlgCloseAction,
                            backgroundColor = devMessageColor,
                            titleThank = devMessageTextEnd,
                            id = dlgId,
                            devCardEnabled = devCardEnabled)
                    var needShowDevMessage: Boolean = false;
                    val lastDevMsgId = sharedPreferenceManager.devMessageLastKnowId
                    val devMessShowedTime = sharedPreferenceManager.devMessageShowedTime
                    val userSelLater = sharedPreferenceManager.isUserSelectedLater
                    // Only the exact string "on" enables the message; any other value turns off
                    // both branches below.
                    val devMessEnabled = mRemoteConfig?.devMessageEnabled == "on"
                    // if show new dev message
                    if (devMessEnabled && mRemoteConfig?.id != lastDevMsgId) {
                        needShowDevMessage = true;
                    }
                    // if show dev message again
                    else if (devMessEnabled
                            && mRemoteConfig?.id == lastDevMsgId
                            && userSelLater
                            && devMessShowedTime > 0
                            && !DateUtils.isToday(devMessShowedTime)) {
                        needShowDevMessage = true;
                    }

                    // Calls setDevMessageRestart on the preferences whenever the message is to be
                    // shown.
                    if(needShowDevMessage)
                        setDevMessageRestart()

                    // The view always receives the config, together with a flag that says whether
                    // to show the message. With no view attached the result is only logged, and a
                    // NullPointerException from the view call is printed rather than passed on.
                    mRemoteConfig?.let {
                        try {
                            if (isViewAttached)
                                view.showDevMessage(it, needShowDevMessage)
                            else
                                Log.d(TAG, "view doesn`t attached")
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                // A failed fetch leaves mRemoteConfig at its previous value and only logs the
                // exception.
                Log.d(TAG, "Exception: " + it.exception)
                logger.debug("updateRemoteConfig: " + it.exception)
            }
        }
    }

    /**
     * Toggles night mode; the map step yields true when the current scheme is not NIGHT.
     */
    fun switchDayNight() {
        subscribePresenter(
                appearanceManager.getCurrentColorScheme()
                        .map {
                            it != ColorScheme.NIGHT
                        }
                        .flatMapCompletable {
                            // From night, the scheme saved before night is restored; from any
                            // other scheme, NIGHT is set.
                            if (!it) {
                                // we switch from night mode to another
                                appearanceManager.getColorSchemeBeforeNight().flatMapCompletable {
                                    appearanceManager.setCurrentColorScheme(it)
                                }
                            } else {
                                // we switch from another mode to night
                                appearanceManager.setCurrentColorScheme(ColorScheme.NIGHT)
                            }
                        }
                        .andThen(appearanceManager.getCurrentColorScheme())
        ) {
            // The scheme is read again after the write, so the view reflects what was stored
            // before the theme is applied again.
            view.isDayMode = it != ColorScheme.NIGHT
            view.applyTheme()
        }
    }

    /**
     * Only syncs the isDayMode flag with the stored scheme; unlike switchDayNight, it does not
     * call applyTheme.
     */
    fun updateDayNightStatus() {
        subscribePresenter(
                appearanceManager.getCurrentColorScheme()
        ) {
            view.isDayMode = it != ColorScheme.NIGHT
        }
    }


    companion object {
        /**
         * Remote config parameter names read by updateRemoteConfig, onLinkBtnClicked and
         * initialize.
         */
        private val DEV_MESSAGE_TEXT_END_KEY = "dev_message_text_end"
        private val DEV_MESSAGE_ENABLED_KEY = "dev_message"
        private val DEV_MESSAGE_TITLE_KEY = "dev_message_title"
        private val DEV_MESSAGE_TEXT_KEY = "dev_message_text"
        private val DEV_MESSAGE_TEXT_FIRST_KEY = "dev_message_action_one"
        private val DEV_MESSAGE_TEXT_SECOND_KEY = "dev_message_action_two"
        private val DEV_MESSAGE_TEXT_THIRD_KEY = "dev_message_action_three"
        private val DEV_MESSAGE_LINK_ACTION_KEY = "dev_message_action_link_label"
        private val DEV_MESSAGE_LINK_URL_KEY = "dev_message_action_link_link"
        private val DEV_MESSAGE_LATER_ACTION_KEY = "dev_message_later"
        private val DEV_MESSAGE_CLOSE_ACTION_KEY = "dev_message_close"
        private val DEV_MESSAGE_COLOR = "dev_message_color"
        private val DEV_MESSAGE_ID_KEY = "id"
        private val DEV_MESSAGE_LTV_KEY = "dev_message_ltv"

        private val DEV_CARD_ENABLED = "dev_card_enabled"

        private val NUMBER_DAY_DIALOG_KEY = "number_day_dialog"

        /**
         * Page size for requestMoreNotesDown, and the extra page added on each full reload.
         */
        const val notesPerRequest = 10
    }
}
