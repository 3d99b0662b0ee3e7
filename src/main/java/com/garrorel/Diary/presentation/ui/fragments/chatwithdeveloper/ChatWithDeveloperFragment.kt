/*
 * Shows a chat in a web view through JivoSdk and acts as the SDK's delegate. After the view is
 * created, it picks the chat language from the device locale, attaches the SDK to the layout's web
 * view, sets this fragment as delegate and calls prepare. Link clicks reported through onEvent
 * leave the app for an external viewer.
 */
package com.garrorel.Diary.presentation.ui.fragments.chatwithdeveloper

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.jivosite.sdk.JivoDelegate
import com.jivosite.sdk.JivoSdk
import com.garrorel.Diary.R
import com.garrorel.Diary.presentation.ui.base.diary.DiaryFragment
import com.garrorel.Diary.presentation.ui.main.MainCustomizer
import java.util.Locale

class ChatWithDeveloperFragment : DiaryFragment<ChatWithDeveloperView, ChatWithDeveloperPresenter>(),
        ChatWithDeveloperView, JivoDelegate {

    private lateinit var component: ChatWithDeveloperComponent
    private lateinit var jivoSdk: JivoSdk

    override fun applyCustomizer() {
        super.applyCustomizer()
        customizer.setToolbarTitle(R.string.fragment_chat_with_developer)
        customizer.setToolbarButton(MainCustomizer.ToolbarButtonMode.BACK_ARROW)
    }

    override fun createPresenter(): ChatWithDeveloperPresenter {
        return component.presenter()
    }

    override fun createViewState(): ChatWithDeveloperViewState {
        return ChatWithDeveloperViewState()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_chat_with_developer
    }

    override fun injectDependencies() {
        component = DaggerChatWithDeveloperComponent.builder()
                .appComponent(application.getAppComponent())
                .build()
    }

    /**
     * Only link clicks from the chat are handled. The clicked URL opens through ACTION_VIEW in
     * another app, and every other event name is ignored. A link that no app can open is ignored.
     */
    override fun onEvent(name: String, data: String) {
        if (name == "url.click") {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data)))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any locale language code containing "ru" selects Russian, and every other code falls
        // back to English. So "ru" gives "ru", while "de" or "en" gives "en".
        val language =
                if (Locale.getDefault().language.indexOf("ru") >= 0)
                    "ru"
                else
                    "en"

        jivoSdk = JivoSdk(view!!.findViewById(R.id.jivosite_web_view), language)
        // The delegate is set before prepare runs, so onEvent is already in place when the SDK
        // starts.
        jivoSdk.delegate = this
        jivoSdk.prepare()
    }

}
