/*
 * Dialog that lets the user pick one of three launcher appearances by switching which MainActivity
 * launcher alias is enabled. onCreateView inflates the layout, creates the progress dialog and
 * calls initUI, which fills the RecyclerView with three AppNameModel rows and gives the adapter
 * mOnClickListener. A tap resolves the row's adapter position and passes it to changeAppIcon. That
 * method ignores taps while progress is showing, applies the alias change and closes both dialogs
 * after a delay. The progress dialog is shared by these steps and must exist before any tap
 * arrives.
 */
package com.garrorel.Diary.presentation.ui.fragments.changeAppName

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import com.garrorel.Diary.R
import com.garrorel.mosbyui.base.dialogs.ProgressDialogFragment

import `in`.myinnos.library.AppIconNameChanger

class SetAppNameFragment : DialogFragment(), View.OnClickListener {
    private var mRecyclerView: RecyclerView? = null
    private var progressDialog: ProgressDialogFragment? = null

    internal val LOG_TAG = "myLogs"
    private val mAppNameModels = ArrayList<AppNameModel>()

    // позиция на которой был произведен клик
    internal var mOnClickListener: View.OnClickListener =  View.OnClickListener {
        // Maps the tapped row view back to its adapter position, which matches the model index
        // because the list is not changed after initUI.
        val itemPosition: Int = mRecyclerView!!.getChildAdapterPosition(it)
        changeAppIcon(itemPosition)
    }

    /**
     * Shows progress, picks one launcher alias to enable and the other two to disable by position,
     * applies them, and after 8000 ms closes progress and this dialog. For example, tapping the
     * third row gives position 2, which falls to the else branch, so the camera alias becomes
     * active and the default and settings aliases are disabled. Any position other than 0 or 1,
     * including RecyclerView.NO_POSITION, takes that same branch.
     */
    private fun changeAppIcon(position: Int) {
        // progressDialog is created in onCreateView, so this only works once the view exists. It
        // is shown at once, so a tap during the wait, while it is added, leaves the first choice.
        if (progressDialog!!.isAdded) return
        progressDialog!!.showNow(activity.supportFragmentManager, javaClass.name + "_progress_dialog")

        val activeName: String
        val disableNames = ArrayList<String>()
        if (position == 0) {
            activeName = "com.garrorel.Diary.presentation.ui.main.activity.MainActivity-default"//use default alias for main activity
            disableNames.add("com.garrorel.Diary.presentation.ui.main.activity.MainActivity-camera")
            disableNames.add("com.garrorel.Diary.presentation.ui.main.activity.MainActivity-settings")
        } else if (position == 1) {
            activeName = "com.garrorel.Diary.presentation.ui.main.activity.MainActivity-settings"
            disableNames.add("com.garrorel.Diary.presentation.ui.main.activity.MainActivity-camera")
            disableNames.add("com.garrorel.Diary.presentation.ui.main.activity.MainActivity-default")
        }
        else
        {
            activeName = "com.garrorel.Diary.presentation.ui.main.activity.MainActivity-camera"
            disableNames.add("com.garrorel.Diary.presentation.ui.main.activity.MainActivity-default")
            disableNames.add("com.garrorel.Diary.presentation.ui.main.activity.MainActivity-settings")
        }


        // Hands the chosen alias, the aliases to turn off and the app's package name to
        // AppIconNameChanger, and applies them at once.
        AppIconNameChanger.Builder(activity)
                .activeName(activeName)
                .disableNames(disableNames)//all disable other icons
                .packageName("com.garrorel.Diary") //packagename of your app
                .build()
                .setNow()

        Handler().postDelayed({
            // A null activity means the fragment was detached during the wait, so nothing is
            // touched.
            if (activity != null) {
                progressDialog?.dismissAllowingStateLoss()
                if (!activity.isFinishing) Toast.makeText(activity, "Сохранено", Toast.LENGTH_LONG).show()
                dismissAllowingStateLoss()
            }
        }, 8000)
    }

    /**
     * Builds the list from three fixed models in display order, so ids 0, 1 and 2 line up with the
     * positions that changeAppIcon switches on.
     */
    private fun initUI(view: View) {
        // получаем экземпляр элемента RecyclerView
        mRecyclerView = view.findViewById(R.id.app_name_recycler_view)

        mRecyclerView!!.layoutManager = LinearLayoutManager(activity)

        // если мы уверены, что изменения в контенте не изменят размер layout-а RecyclerView
        // передаем RecyclerView параметр setHasFixedSize
        // это увеличит производительность RecyclerView
        mRecyclerView!!.setHasFixedSize(true)
        mRecyclerView!!.setNestedScrollingEnabled(false);
        // устанавливаем адаптер
        mAppNameModels.add(AppNameModel(0, "Дневник", R.mipmap.ic_launcher_red))
        mAppNameModels.add(AppNameModel(1, "DManager", R.mipmap.ic_launcher_fake))
        mAppNameModels.add(AppNameModel(2, "(без названия)", R.mipmap.ic_launcher_empty))
        mRecyclerView!!.adapter = SetAppNameAdapter(mAppNameModels, activity, mOnClickListener)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Log.d(LOG_TAG, "Dialog 1: onCancel")
    }

    override fun onClick(v: View) {
        Log.d(LOG_TAG, "Dialog 1: " + (v as Button).text)
        dismiss()
    }

    /**
     * Creates progressDialog before initUI wires up the click listener, so changeAppIcon finds it
     * non-null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.setTitle("")
        val v = inflater.inflate(R.layout.dialog_change_app_name, null)
        progressDialog = ProgressDialogFragment.makeIndeterminate("Устанавливается")
        initUI(v)
        return v
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Log.d(LOG_TAG, "Dialog 1: onDismiss")
    }
}
