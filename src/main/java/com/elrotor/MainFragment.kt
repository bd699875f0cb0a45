/*
 * Hosts a chemistry screen whose side menu list and bottom tab bar both switch the child fragment
 * shown in the secondary container. Menu clicks, tab selection, app links and view creation all go
 * through showTab. Its commit callback then syncs the titles, toolbar flags, menu highlight and
 * tab colours. A shared StructureRenderer pool is handed to each incoming tab fragment and given
 * back by the outgoing one. Window insets are stored and reapplied as margins and paddings
 * whenever the menu opens or closes or the secondary toolbar toggles. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.elrotor

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.ui.base.AppLinkFragment
import com.google.android.material.tabs.TabLayout
import app.chemistry.binding.ActionBarBinding
import app.chemistry.binding.MainMenuTabletBinding
import app.chemistry.binding.TabletMenuItemBinding
import fragments.PoolAwareFragment
import app.periodictable.PeriodicTableFragment

import app.render.StructureRenderer
import java.lang.ref.WeakReference

class MainFragment : TabFragment(R.layout.fragment_main), AdapterView.OnItemClickListener, TabLayout.OnTabSelectedListener,
	AppLinkFragment.Delegate {
	/**
	 * Null outside the view lifecycle, so every helper reaching views through requireBinding
	 * throws IllegalStateException before onCreateView or after onDestroyView.
	 */
	private var binding: ActionBarBinding? = null
	/**
	 * Created in onViewCreated and passed to tab fragments in showTab, so it must exist before the
	 * first showTab call.
	 */
	private lateinit var textViewPool: StructureRenderer
	/**
	 * Kept so applyInsetMargins can recompute the layout after a menu or toolbar change, without
	 * waiting for new insets.
	 */
	private var contentInsets = Insets.NONE
	private var navigationInsets = Insets.NONE
	private lateinit var menuView: ListView
	private lateinit var menuAdapter: MenuAdapter
	/**
	 * Starts true because the layout starts with the menu open; setMenuOpened skips work when the
	 * flag already matches.
	 */
	private var menuOpened = true
	/**
	 * Null until the first showTab, which then adds instead of replacing; readers treat null as
	 * tab 0.
	 */
	private var selectedIndex: Int? = null
	private var secondaryActionBarShown = true

	private var toolbarVisible = true

	/**
	 * Refreshes the button only when the value actually changes.
	 */
	private var menuButtonShown = true
		set(value) {
			if (field != value) {
				field = value
				updateMenuButtonVisibility()
			}
		}

	/**
	 * Maps an app link to a tab index, and the first matching branch wins. For example,
	 * "/reactions/molar-mass" gives 0 because "reactions" is tested first, and
	 * "/periodic-table/Fe" gives 1. Links to the elements.example host always open tab 1 and are
	 * not forwarded to the fragment.
	 */
	override fun handleIntent(intent: Intent) {
		// Calls the listener directly rather than selecting the tab in the TabLayout, then
		// restyles every tab so only the index looks selected.
		fun openTab(index: Int) {
			onTabSelected(tabBar.getTabAt(index))
			updateTabSelection(index)
		}

		val appLinkUri = intent.data ?: return
		if (appLinkUri.host == "elements.example") {
			openTab(1)
			return
		}
		val path = appLinkUri.path ?: return
		val index = when {
			path.isEmpty() || path == "/" ||
					path.contains("reactions") -> 0
			path.contains("periodic_table") ||
					path.contains("periodic-table") -> 1
			path.contains("solubility") -> 2
			path.contains("molar_mass") ||
					path.contains("molar-mass") -> 3
			path.contains("schemes") -> 4
			else -> return
		}
		openTab(index)
		// The tab's fragment may have been added just now; the lookup below needs it committed.
		childFragmentManager.executePendingTransactions()
		(currentFragment as? AppLinkFragment)?.openAppLink(appLinkUri)
	}

	/**
	 * Reading this property has a side effect: when the side menu is available and closed, it
	 * opens and focuses the menu and reports true. Otherwise it reports false and changes nothing.
	 */
	override val isNavigationVisible: Boolean get() {
		if (!menuOpened && isSideMenuAvailable()) {
			setMenuOpened(true)
			menuView.requestFocus()
			return true
		}
		return false
	}

	private fun initTextViewPool() {
		textViewPool = StructureRenderer(requireContext())
		textViewPool.prefill(300)
	}

	private fun deselectTab(tab: TabLayout.Tab?) {
		updateTabStyle(tab, select = false)
	}

	/**
	 * checkNotNull throws IllegalStateException when the view is not created.
	 */
	private fun requireBinding() = checkNotNull(binding)

	/**
	 * These read the flags set by setLoadingVisible and setShareVisible; updateBackButton and
	 * updateMenuButtonVisibility combine them with the secondary bar state.
	 */
	fun isLoadingVisible(): Boolean = toolbarVisible

	fun isShareVisible(): Boolean = menuButtonShown

	private val menuButton: ImageButton
		get() = requireBinding().menu

	private fun isSideMenuAvailable() = resources.getBoolean(R.bool.side_menu_available)

	fun isSecondaryActionBarShown(): Boolean = secondaryActionBarShown

	private fun getPrimaryTitle(): TextView = requireBinding().primaryTitle

	private fun getSecondaryTitle(): TextView = requireBinding().secondaryTitle

	private fun getSecondaryToolbar(): Toolbar = requireBinding().secondaryToolbar

	/**
	 * Looks the fragment up by tag rather than holding a reference, so a fragment restored by the
	 * FragmentManager is found too.
	 */
	private val currentFragment
		get() = childFragmentManager.findFragmentByTag(tabTag(selectedIndex ?: 0))

	private val tabBar: TabLayout
		get() = requireBinding().tabBar

	override fun onTabReselected(tab: TabLayout.Tab?) {
		selectTabStyle(tab)
		if (tab != null) {
			// Reselecting the already shown tab only restyles it. onTabSelected always calls showTab.
			if (tab.position != (selectedIndex ?: 0)) {
				showTab(tab.position)
			}
		}
	}

	/**
	 * An index with no tab gives a null tab, which updateTabStyle ignores.
	 */
	private fun updateTabSelection(index: Int) {
		for (i in 0 until tabBar.tabCount) {
			val tab = tabBar.getTabAt(i)
			deselectTab(tab)
		}
		selectTabStyle(tabBar.getTabAt(index))
	}

	private fun selectTabStyle(tab: TabLayout.Tab?) {
		updateTabStyle(tab, select = true)
	}

	/**
	 * Shown, the secondary container's top sits below the action bar slot; hidden, it moves up to
	 * the slot's top so content takes that space. Unlike the menu change, it is not animated, and
	 * without a ConstraintLayout root the flag stays unchanged.
	 */
	override fun setToolbarVisible(visible: Boolean) {
		if (secondaryActionBarShown == visible)
			return
		val layout = view as? ConstraintLayout ?: return
		val constraints = ConstraintSet().apply {
			clone(layout)
			if (visible) {
				clear(R.id.secondary, ConstraintSet.TOP)
				connect(R.id.secondary, ConstraintSet.TOP, R.id.secondary_action_bar_location, ConstraintSet.BOTTOM)
			} else {
				clear(R.id.secondary, ConstraintSet.TOP)
				connect(R.id.secondary, ConstraintSet.TOP, R.id.secondary_action_bar_location, ConstraintSet.TOP)
			}
		}
		constraints.applyTo(layout)
		// Set before the calls below, since applyInsetMargins, updateBackButton and
		// updateMenuButtonVisibility all depend on it.
		secondaryActionBarShown = visible
		applyInsetMargins()
		listOf(
			requireBinding().secondaryToolbar,
			requireBinding().secondaryTitle,
			requireBinding().secondaryActionBarShadow,
		).forEach {
			it?.visibility = if (visible) View.VISIBLE else View.GONE
		}
		updateBackButton()
		updateMenuButtonVisibility()
	}

	/**
	 * Closing anchors the panel's end to the parent's start, which slides it fully off the leading
	 * edge.
	 */
	private fun setMenuOpened(opened: Boolean) {
		if (menuOpened == opened) return
		val layout = view as? ConstraintLayout ?: return
		val constraints = ConstraintSet().apply {
			clone(layout)
			if (opened) {
				connect(R.id.primary, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
				clear(R.id.primary, ConstraintSet.END)
			} else {
				connect(R.id.primary, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START)
				clear(R.id.primary, ConstraintSet.START)
			}
		}
		val transition: Transition = ChangeBounds()
		transition.duration = 300L
		transition.interpolator = DecelerateInterpolator(2F)
		// Must run before applyTo so the transition captures the old bounds and animates to the
		// new ones.
		TransitionManager.beginDelayedTransition(layout, transition)
		constraints.applyTo(layout)
		menuOpened = opened
		// Rerun after the flag changes, because the secondary container's leading padding depends
		// on menuOpened.
		applyInsetMargins()
	}

	private fun showTab(index: Int) {
		val tag = tabTag(index)
		// Reuses the fragment already registered under the tab's tag; otherwise it builds a new
		// one through reflection from the tab's content class.
		val fragment = childFragmentManager.findFragmentByTag(tag) ?:
				tabs[index].content.newInstance() as Fragment
		// PeriodicTableFragment is tested first, so it receives the pool through setTextViewPool
		// rather than the property.
		if (fragment is PeriodicTableFragment) {
			fragment.setTextViewPool(textViewPool)
		} else if (fragment is PoolAwareFragment) {
			fragment.textViewPool = textViewPool
		}
		// The outgoing fragment gives back its pool use and loses its delegate before the new one
		// is committed; a tab shown again keeps both.
		val currentFragment = currentFragment.takeIf { it !== fragment }
		if (currentFragment is PeriodicTableFragment) {
			currentFragment.hidePeriodicTable()
		} else if (currentFragment is PoolAwareFragment) {
			currentFragment.release()
		}
		(currentFragment as? AppLinkFragment)?.delegate = null
		childFragmentManager.commit {
			setReorderingAllowed(true)
			// Runs once the transaction executes. It resets the per-tab chrome (title, toolbar,
			// loading and share flags, navigation listener) before the new fragment gets its
			// delegate, which lets the fragment change them again.
			runOnCommit {
				getSecondaryTitle().setText(tabs[index].screenTitle)
				val toolbar = getSecondaryToolbar()
				toolbar.title = null
				setToolbarVisible(tabs[index].navigationBarVisible)
				setLoadingVisible(true)
				setShareVisible(false)
				setNavigationClickListener(null)
				(fragment as? AppLinkFragment)?.delegate = WeakReference(this@MainFragment)
				menuView.setSelection(index)
				menuAdapter.setSelectedPosition(index)
				updateTabSelection(index)
			}
			if (selectedIndex == null) {
				add(R.id.secondary, fragment, tag)
			} else {
				replace(R.id.secondary, fragment, tag)
				if (isAddToBackStackAllowed) {
					addToBackStack(null)
				}
			}
			// The commit lambda runs immediately while the transaction is built, so
			// currentFragment already resolves by the new index before the transaction executes.
			selectedIndex = index
		}
	}

	/**
	 * wrapTab can return null, and then no colours are applied; the tint pair is chosen by the
	 * select flag.
	 */
	private fun updateTabStyle(tab: TabLayout.Tab?, select: Boolean) {
		if (tab == null) return
		val tabView = tab.wrapTab() ?: return
		val item = tabs[tab.position]
		tabView.setColors(
			item.titleTint.pick(select),
			item.iconTint.pick(select)
		)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState)
		view?.let { binding = ActionBarBinding.bind(it) }
		return view
	}

	/**
	 * Cleared before super so no view references outlive the view.
	 */
	override fun onDestroyView() {
		binding = null
		super.onDestroyView()
	}

	/**
	 * Menu positions equal tab indices because the adapter is built from the same tabs array.
	 */
	override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
		showTab(position)
	}

	override fun onLowMemory() {
		super.onLowMemory()
		textViewPool.clear()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// A null selection is saved as 0.
		outState.putInt("selected-index", selectedIndex ?: 0)
		outState.putBoolean("menu-opened", menuOpened)
	}

	/**
	 * The order matters: the pool, the menu adapter and the tabs must exist before showTab,
	 * because its commit callback uses them. Restoring selectedIndex first makes showTab replace,
	 * not add, the fragment the FragmentManager restored.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initTextViewPool()
		menuView = MainMenuTabletBinding.inflate(layoutInflater).root
		val menuParent = view.findViewById<FrameLayout>(R.id.primary)!!
		menuParent.addView(menuView)
		menuAdapter = MenuAdapter(layoutInflater, tabs)
		menuView.adapter = menuAdapter
		menuView.onItemClickListener = this
		setupTabs(tabBar)
		if (savedInstanceState != null) {
			selectedIndex = savedInstanceState.getInt("selected-index")
			setMenuOpened(savedInstanceState.getBoolean("menu-opened"))
		}
		val index = savedInstanceState?.getInt("selected-index") ?: 0
		showTab(index)
		getPrimaryTitle().setText(R.string.Chemistry)
		menuButton.setOnClickListener { setMenuOpened(!menuOpened) }
		delegate.get()?.onToolbarReady(getSecondaryToolbar())
		// Below API 23 no listener is set, so both insets stay NONE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// The listener holds the fragment weakly so it does not keep it alive.
			val self = WeakReference(this)
			ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
				val self = self.get() ?: return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
				// Each side takes the larger of the system bar and cutout insets. For example, a
				// 24 px status bar with an 80 px top cutout gives a top inset of 80.
				var currentContentInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
				val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
				val cutout = insets.displayCutout?.toInsets()
				if (cutout != null) {
					currentContentInsets = Insets.max(currentContentInsets, cutout) ?: currentContentInsets
				}
				self.setInsets(currentContentInsets, navigationInsets)
				// Consumed here, so child views receive no insets.
				return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
			}
		}
	}

	/**
	 * The listener is attached only after all tabs are added, so adding them triggers no showTab
	 * calls.
	 */
	private fun setupTabs(layout: TabLayout) {
		tabs.forEach { layout.addTab(it) }
		layout.addOnTabSelectedListener(this)
	}

	/**
	 * For example, index 2 gives the tag "tab 2".
	 */
	private fun tabTag(index: Int) = "tab $index"

	override fun onTabSelected(tab: TabLayout.Tab?) {
		selectTabStyle(tab)
		if (tab == null) return
		showTab(tab.position)
	}

	private fun updateBackButton() {
		requireBinding().logo?.visibility =
			if (isLoadingVisible() && isSecondaryActionBarShown()) View.VISIBLE else View.GONE
	}

	override fun setNavigationClickListener(listener: View.OnClickListener?) {
		requireBinding().pro?.setOnClickListener(listener)
	}

	private fun updateMenuButtonVisibility() {
		requireBinding().pro?.visibility =
			if (isShareVisible() && isSecondaryActionBarShown()) View.VISIBLE else View.GONE
	}

	private fun setInsets(contentInsets: Insets, navigationInsets: Insets) {
		this.contentInsets = contentInsets
		this.navigationInsets = navigationInsets
		applyInsetMargins()
	}

	/**
	 * The action bar background grows by the larger top inset. For example, a slot height of 56
	 * plus a top inset of 24 makes it 80.
	 */
	private fun applyInsetMargins() {
		val binding = requireBinding()
		val actionBarHeight = maxOf(contentInsets.top, navigationInsets.top)
		binding.actionBarBackground.layoutParams.height =
			binding.secondaryActionBarLocation.layoutParams.height + actionBarHeight
		val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
		getPrimaryTitle().updateLayoutParams<ViewGroup.MarginLayoutParams> {
			if (isRtl) rightMargin = contentInsets.right else leftMargin = contentInsets.left
		}
		listOf(
			binding.primaryActionBarLocation,
			binding.secondaryActionBarLocation
		).forEach {
			it.updateLayoutParams<ViewGroup.MarginLayoutParams> {
				leftMargin = contentInsets.left
				rightMargin = contentInsets.right
			}
		}
		listOf(
			binding.primaryActionBarShadow,
			binding.secondaryActionBarShadow
		).forEach {
			it.updateLayoutParams<ViewGroup.MarginLayoutParams> {
				// Negative margins stretch the shadows back across the side insets that the
				// locations are inset by.
				leftMargin = -contentInsets.left
				rightMargin = -contentInsets.right
			}
		}
		menuButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
			if (isRtl) rightMargin = contentInsets.right else leftMargin = contentInsets.left
		}
		// Extra bottom padding on each tab covers the part of the bottom content inset beyond the
		// navigation bar. For example, 48 − 48 gives 0, and the clamp keeps it from going
		// negative.
		val bottomInsetDifference = maxOf(0, contentInsets.bottom - navigationInsets.bottom)
		for (i in 0 until tabBar.tabCount) {
			tabBar.getTabAt(i)?.view?.setPadding(0, 0, 0, bottomInsetDifference)
		}
		tabBar.setPadding(tabBar.paddingLeft, tabBar.paddingTop, tabBar.paddingRight, navigationInsets.bottom)
		// The menu panel absorbs the leading inset as padding and widens by the same amount, so
		// its content keeps the dimension's width.
		if (isRtl) {
			binding.primary.setPadding(binding.primary.paddingLeft, binding.primary.paddingTop, contentInsets.right,
				binding.primary.paddingBottom)
			binding.primary.layoutParams.width = resources.getDimension(R.dimen.main_fragment_primary_width).toInt() +
					contentInsets.right
		} else {
			binding.primary.setPadding(contentInsets.left, binding.primary.paddingTop, binding.primary.paddingRight,
				binding.primary.paddingBottom)
			binding.primary.layoutParams.width = resources.getDimension(R.dimen.main_fragment_primary_width).toInt() +
					contentInsets.left
		}
		// While the menu is open, the panel already covers the leading inset, so the secondary
		// container pads only the trailing side; once closed, it pads both.
		if (isRtl) {
			binding.secondary.setPadding(
				contentInsets.left,
				binding.secondary.paddingTop,
				if (menuOpened) 0 else contentInsets.right,
				binding.secondary.paddingBottom
			)
		} else {
			binding.secondary.setPadding(
				if (menuOpened) 0 else contentInsets.left,
				binding.secondary.paddingTop,
				contentInsets.right,
				binding.secondary.paddingBottom
			)
		}
	}

	override fun setLoadingVisible(isVisible: Boolean) {
		if (toolbarVisible == isVisible) return
		toolbarVisible = isVisible
		updateBackButton()
	}

	/**
	 * Goes through menuButtonShown's setter, which updates the button only on change.
	 */
	override fun setShareVisible(isVisible: Boolean) {
		menuButtonShown = isVisible
	}

	override fun onTabUnselected(tab: TabLayout.Tab?) {
		deselectTab(tab)
	}

	/**
	 * Tracks its own highlighted row, which showTab syncs through setSelectedPosition.
	 */
	private class MenuAdapter(val layoutInflater: LayoutInflater, private val items: Array<TabItem>): BaseAdapter() {
		var selectedIndex = 0

		fun setSelectedPosition(index: Int) {
			if (selectedIndex == index) return
			selectedIndex = index
			// Redraws all rows so the old highlight is removed.
			notifyDataSetChanged()
		}

		override fun getCount(): Int {
			return items.size
		}

		override fun getItem(position: Int) = items[position]

		override fun getItemId(position: Int): Long = position.toLong()

		override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
			// Recycled rows may come from either state, so both branches reset the background,
			// text colour and icon filter.
			val view = convertView ?: TabletMenuItemBinding.inflate(layoutInflater).root
			val icon = view.findViewById<ImageView>(R.id.icon)!!
			val title = view.findViewById<TextView>(R.id.title)!!

			val item = getItem(position)

			title.setText(item.screenTitle)
			icon.setImageResource(item.icon)

			if (position == selectedIndex) {
				view.setBackgroundResource(R.drawable.tablet_main_menu_selected_item_background)
				title.setTextColor(item.titleTint.active)
				icon.setColorFilter(item.iconTint.active)
			} else {
				view.setBackgroundResource(R.drawable.tablet_main_menu_item_background)
				title.setTextColor(item.titleTint.inactive)
				icon.colorFilter = null
			}

			return view
		}
	}
}
