/*
 * Base activity that hosts one content fragment, tagged "content", under a custom toolbar with a
 * title, back button, share button and a row of action buttons. onCreate inflates the binding, and
 * every update method reads it, so those methods need onCreate to have run first. Window insets go
 * from a listener on the root view through handleWindowInsets into updateInsets, which stores them
 * and resizes the toolbar background, margins and content padding. Setting SharingInfo shows the
 * share button and supplies the text for the share chooser.
 */
package app.ui.base

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.chemistry.ShareableFragment
import app.chemistry.binding.ActivityModalBinding
import app.chemistry.binding.ButtonItemBinding
import com.elrotor.R
import java.lang.ref.WeakReference
import kotlin.math.max

abstract class BaseToolbarActivity : ChemistryBaseActivity() {

  data class ActionButton(val title: String, var action: () -> Unit)
  data class SharingInfo(val subject: String, val content: String)

  interface ShareListener {
    fun onShareCompleted()
  }

  protected lateinit var binding: ActivityModalBinding
    private set

  private var title: String = ""
  private var sharingInfo: SharingInfo? = null
  private var actionButtons: Array<ActionButton>? = null

  private var shareListener = WeakReference<ShareListener>(null)
  private var systemInsets: Insets = Insets.NONE
  private var navigationInsets: Insets = Insets.NONE

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setBackButtonEnabled(true)

    // From M through UPSIDE_DOWN_CAKE the window is made to draw behind the system bars, and
    // applyInsets then makes room for them by hand.
    if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    binding = ActivityModalBinding.inflate(layoutInflater)

    // The title starts hidden when empty so the first updateTitleView sees no visible title and
    // animates it in only if one was set.
    binding.actionBarTitle.alpha = if (title.isEmpty()) {
      0f
    } else {
      1f
    }

    setContentView(binding.root)

    // After recreation the fragment manager has already restored the tagged fragment, so it is not
    // added again; onContentAttached runs only on this restore path.
    val existingContent = supportFragmentManager.findFragmentByTag("content")
    if (existingContent == null) {
      replaceContent(createContentFragment())
    } else {
      onContentAttached(existingContent)
    }

    bindListeners()
    updateTitleView()
    updateShareVisibility()
    updateActionButtons()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        finish()
        return true
      }
      R.id.menu_item_share -> {
        // Sharing needs the content to be a ShareableFragment; the item still falls through to
        // super instead of returning true.
        if (supportFragmentManager.findFragmentByTag("content") is ShareableFragment) {
          shareApp()
        }
      }
    }

    return super.onOptionsItemSelected(item)
  }

  /**
   * A null title leaves the stored title text unchanged and only reaches the platform setter.
   */
  override fun setTitle(title: CharSequence?) {
    if (title != null) {
      setTitleText(title.toString())
    }

    super.setTitle(title)
  }

  override fun setTitle(title: Int) {
    setTitleText(getString(title))

    super.setTitle(title)
  }

  abstract fun createContentFragment(): Fragment

  protected open fun onContentAttached(content: Fragment) {

  }

  protected fun setActionButtons(buttons: Array<ActionButton>?) {
    actionButtons = buttons
    updateActionButtons()
  }

  protected fun setShareListener(listener: WeakReference<ShareListener>) {
    shareListener = listener
  }

  protected fun setSharingInfo(value: SharingInfo?) {
    sharingInfo = value
    updateShareVisibility()
  }

  /**
   * The fragment is added, not replaced, under the "content" tag that onCreate and the share menu
   * item look up.
   */
  protected fun replaceContent(fragment: Fragment) {
    val fragmentTransaction = supportFragmentManager.beginTransaction()
    fragmentTransaction.add(
      /* containerViewId = */ R.id.content,
      /* fragment = */ fragment,
      /* tag = */ "content"
    )
    fragmentTransaction.commit()
  }

  protected fun getTitleText(): String {
    return title
  }

  protected fun setTitleText(value: String) {
    // Updating only on change avoids restarting the title animation for the same text.
    if (title != value) {
      title = value
      updateTitleView()
    }
  }

  private fun bindListeners() {
    val main = binding.root

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val weakThis = WeakReference(this)
      ViewCompat.setOnApplyWindowInsetsListener(main) { view: View, insets: WindowInsetsCompat ->
        handleWindowInsets(weakThis, view, insets)
      }
    }

    binding.backButton.setOnClickListener {
      onNavigationClick(this, it)
    }
    binding.shareButton.setOnClickListener {
      onShareClick(this, it)
    }
  }

  private fun updateTitleView() {
    // Visibility is read from the view, so a title that is mid-fade counts as visible only while
    // its alpha is at least 0.5.
    val oldTitleVisible = binding.actionBarTitle.text.isNotEmpty() && binding.actionBarTitle.alpha >= 0.5f
    val newTitleVisible = title.isNotEmpty()
    val visibilityChanged = oldTitleVisible != newTitleVisible

    // An empty title keeps the old text in the view, so the fade-out still shows the previous
    // words.
    if (title.isNotEmpty()) {
      binding.actionBarTitle.text = title
    }

    if (visibilityChanged) {
      val visible = title.isNotEmpty()

      // Showing slides the title to 0 over 200 ms; hiding fades it and moves it down a quarter of
      // its height over 100 ms, for example 12 px for a 48 px view.
      binding.actionBarTitle.animate().alpha(if (visible) 1f else 0f)
        .translationY(if (visible) 0f else binding.actionBarTitle.height / 4f)
        .applyAnimationDuration(title.isNotEmpty())
        .start()
    }
  }

  private fun updateShareVisibility() {
    binding.shareButton.visibility = if (sharingInfo == null) {
      View.INVISIBLE
    } else {
      View.VISIBLE
    }
  }

  private fun updateActionButtons() {
    // Buttons are rebuilt from scratch on every call. A null array hides the row, while an empty
    // array leaves an empty row visible.
    binding.actionButtons.removeAllViews()

    actionButtons?.forEach {
      val button = ButtonItemBinding.inflate(layoutInflater).root
      button.text = it.title
      button.setOnClickListener { view ->
        onActionButtonClick(it, view)
      }
      binding.actionButtons.addView(button)
    }

    binding.actionButtons.visibility = if (actionButtons == null) {
      View.GONE
    } else {
      View.VISIBLE
    }
  }

  private fun onActionButtonClick(actionButton: ActionButton, view: View) {
    actionButton.action()
  }

  private fun updateInsets(systemInsets: Insets, navigationInsets: Insets) {
    this.systemInsets = systemInsets
    this.navigationInsets = navigationInsets
    applyInsets()
  }

  private fun applyInsets() {
    // The larger top inset plus the bar's height, e.g. 24 and 0 with 56 gives 80.
    val insets: Int = max(systemInsets.top, navigationInsets.top)
    binding.actionBarBackground.layoutParams.height = insets + binding.actionBarLocation.layoutParams.height

    val topLayoutParams = binding.actionBarLocation.layoutParams as ViewGroup.MarginLayoutParams
    topLayoutParams.leftMargin = systemInsets.left
    topLayoutParams.rightMargin = systemInsets.right
    binding.actionBarLocation.layoutParams = topLayoutParams

    val content = binding.content
    // Only the horizontal padding follows the insets; the top and bottom padding keep their
    // current values.
    content.setPadding(systemInsets.left, content.paddingTop, systemInsets.right, content.paddingBottom)
  }

  private fun onNavigationClick(activity: BaseToolbarActivity, view: View) {
    activity.finish()
  }

  private fun onShareClick(activity: BaseToolbarActivity, view: View) {
    activity.shareApp()
  }

  private fun shareApp() {
    // Without SharingInfo nothing happens, which matches the share button being invisible.
    val sharingInfo = sharingInfo ?: return

    ShareCompat.IntentBuilder(this)
      .setType("text/plain")
      .setSubject(sharingInfo.subject)
      .setText(sharingInfo.content)
      .setChooserTitle(getString(R.string.ShareAppComment))
      .startChooser()

    // The listener is called right after the chooser starts, not when the user finishes sharing,
    // and only if it is still referenced.
    shareListener.get()?.onShareCompleted()
  }

  companion object {
    // Kept outside the instance so the insets listener holds the activity only through the weak reference
    private fun handleWindowInsets(
      weakThis: WeakReference<BaseToolbarActivity>,
      view: View,
      windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
      // If the activity is gone, the insets are consumed without changing anything.
      val activity = weakThis.get() ?: return WindowInsetsCompat.CONSUMED

      var systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
      val navigationInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

      // Merging takes the larger value on each side. For example, a 24 px status bar and an 80 px
      // top cutout give a top inset of 80.
      windowInsets.displayCutout?.let {
        systemInsets = Insets.max(systemInsets, it.getCutoutInsets()) ?: systemInsets
      }

      activity.updateInsets(systemInsets, navigationInsets)

      // Returning CONSUMED stops these insets from being passed on to child views, so only
      // applyInsets accounts for them.
      return WindowInsetsCompat.CONSUMED
    }
  }

}
