/*
 * Shows the category list in one of two modes, chosen by isOverview. In overview mode the list is
 * split into a preferences section and an all-categories section, and tapping an item opens its
 * detail. Otherwise items are selectable, and taps toggle their ids in selectedCategoryIds.
 * afterViews builds the grid and calls getCategories, whose response goes to setCategoriesSections
 * or setSelectableCategories. The next button posts the selected ids, then returns a result or
 * leaves through finishAndGoHome; manageCategories reopens this screen in edit mode, and an OK
 * result reloads the list.
 */
package com.elvetec.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.elvetec.BR
import com.elvetec.BaseConnectionActivity
import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.adapter.CategoriesAdapter
import com.elvetec.adapter.VIEW_TYPE_HEADER
import com.elvetec.adapter.delegate.SectionHeaderDelegate
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.model.Category
import com.elvetec.backend.request.SelectedCategoriesRequest
import com.elvetec.backend.response.CategoriesResponse
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.DialogHelper
import com.elvetec.helpers.SectionHeader
import com.elvetec.helpers.Utils
import com.elvetec.ui.ActRoot_
import com.elvetec.ui.profile.ActEditProfile_
import com.elvetec.viewmodel.RefreshViewModel
import kotlinx.android.synthetic.main.act_categories.*
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra
import org.androidannotations.annotations.OnActivityResult

/**
 * Categories take one of the grid's two spans, so two categories sit side by side in each row.
 */
const val CATEGORIES_SPAN_COUNT = 1
/**
 * Headers take both spans, so each header fills its own row.
 */
const val HEADER_SPAN_COUNT = 2
const val SPAN_SIZE = HEADER_SPAN_COUNT
/**
 * The same code is used by manageCategories to start the screen and by onActivityResult to match
 * the result, so the two must agree.
 */
const val REQUEST_UPDATE_CATEGORIES = 779

@EActivity(R.layout.act_categories)
open class ActCategories : BaseConnectionActivity(), BaseDelegationAdapter.OnClickListener<Category> {

    /**
     * When true, the list is split into sections and taps open the detail screen; when false,
     * items can be selected.
     */
    @Extra
    @JvmField
    var isOverview = false

    /**
     * When true, finishAndGoHome returns RESULT_OK and opens the edit-profile screen instead of
     * completing onboarding.
     */
    @Extra
    @JvmField
    var isEdit = false

    private var viewDataBinding: ViewDataBinding? = null

    /**
     * Seeded from the server's selected flags in setSelectableCategories, changed by
     * toggleSelected and sent by onNextClick.
     */
    var selectedCategoryIds: MutableList<Int> = mutableListOf()

    lateinit var layoutManager: GridLayoutManager

    lateinit var adapter: CategoriesAdapter

    /**
     * Forwards header button clicks to manageCategories.
     */
    val onSectionHeaderClickListener: SectionHeaderDelegate.OnSectionHeaderClickListener =
        object : SectionHeaderDelegate.OnSectionHeaderClickListener {
            override fun onButtonClick() {
                manageCategories()
            }
        }

    @AfterViews
    fun afterViews() {
        window.statusBarColor = (ContextCompat.getColor(this, R.color.backgroundWhitePastel))
        toolbar.title = ""
        setSupportActionBar(toolbar)
        enableBackButton(toolbar, R.drawable.ic_arrow_left_gray)
        // Skip is shown only when the screen is not started for a result and is in neither
        // overview nor edit mode.
        if (callingActivity != null || isOverview || isEdit) {
            skip.visibility = View.GONE
        }
        viewDataBinding = DataBindingUtil.bind(categoriesLayout)
        viewDataBinding?.setVariable(BR.item, isOverview)
        viewDataBinding?.executePendingBindings()

        // SPAN_SIZE equals HEADER_SPAN_COUNT, so the grid has two columns.
        layoutManager = GridLayoutManager(this, SPAN_SIZE)
        recyclerView.layoutManager = layoutManager

        adapter = CategoriesAdapter(::onItemClick, onSectionHeaderClickListener)

        recyclerView.adapter = adapter
        // Section headers take the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, a header at position 0 returns 2 and fills its row, while
                // categories at positions 1 and 2 return 1 each and share the next row.
                return if (adapter.getItemViewType(position) == VIEW_TYPE_HEADER) {
                    HEADER_SPAN_COUNT
                } else {
                    CATEGORIES_SPAN_COUNT
                }
            }
        }
        getCategories()
        AnalyticsHelper.setScreen(this, getString(if (isOverview) R.string.ga_screen_categories else if (isEdit) R.string.ga_screen_setup_categories else R.string.ga_screen_setup_categories_onboarding))
    }

    private fun getCategories() {
        // The loader is shown and old items are cleared only when online; the request is sent
        // either way.
        if (Utils.hasInternetConnection(this)) {
            progressLoader.visibility = View.VISIBLE
            setVisibilityForErrorView(false, errorView, recyclerView)
            adapter.clear()
        }
        // The failure callback hides the loader and shows the error view; the observer runs only
        // on a successful response.
        ApiLiveData<CategoriesResponse>().getData(
            Backend.getInstance(this).getCategories(),
            { t -> progressLoader.visibility = View.GONE; setVisibilityForErrorView(true, errorView, recyclerView) }
        ).observe(this, { response ->
            progressLoader.visibility = View.GONE
            setVisibilityForErrorView(false, errorView, recyclerView)
            val categories: MutableList<Category> = mutableListOf()
            response.data.let { categories.addAll(it) }
            if (isOverview) setCategoriesSections(categories) else setSelectableCategories(categories)
        })
    }

    @Click(R.id.tryAgain)
    fun tryAgain() {
        getCategories()
    }

    /**
     * Splits the list by its selected flag; for example, [A selected, B, C selected] becomes a
     * preferences header, A, C, an all-categories header, then B.
     */
    private fun setCategoriesSections(list: List<Category>) {
        val preferences = mutableListOf<Category>()
        val remainingCategories = mutableListOf<Category>()
        list.forEach {
            if (it.selected) {
                preferences.add(it)
            } else {
                remainingCategories.add(it)
            }
        }
        adapter.addItem(
            SectionHeader(
                getString(R.string.header_preferences),
                getString(R.string.categories_manage)
            )
        )
        adapter.addItems(preferences)
        adapter.addItem(
            SectionHeader(
                getString(R.string.categories_all)
            )
        )
        adapter.addItems(remainingCategories)
    }

    private fun setSelectableCategories(list: List<Category>) {
        list.forEach {
            // Marks each item as selectable so it can be toggled, and adds the ids of items
            // already selected on the server.
            it.isSelectable = true
            if (it.selected) {
                this.selectedCategoryIds.add(it.id)
            }
        }
        adapter.addItems(list)
    }

    @Click(R.id.skip)
    fun onSkipClick() {
        finishAndGoHome()
    }

    @Click(R.id.next)
    fun onNextClick() {
        // Both callbacks clear the loading state, so the button is usable again after success or
        // failure.
        Utils.setLoading(true, progressActive, next)
        ApiLiveData<Unit>()
            .getData(Backend.getInstance(this).selectedCategories(SelectedCategoriesRequest(selectedCategoryIds)), { t -> Utils.setLoading(false, progressActive, next); DialogHelper.showError(this, t)},
                {
                    Utils.setLoading(false, progressActive, next)
                    // When the screen was started for a result, it returns RESULT_OK to the
                    // caller; otherwise it leaves through finishAndGoHome.
                    if (callingActivity != null) setResultAndFinish() else finishAndGoHome()
                })
    }

    private fun finishAndGoHome() {
        if (isEdit) {
            setResult(RESULT_OK)
            ActEditProfile_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).start()
        } else {
            // Onboarding is marked complete before the root screen starts, and finishAffinity then
            // closes every activity in this task.
            prefs.completedOnboarding().put(true)
            ActRoot_.intent(this).start()
            finishAffinity()
        }
    }

    private fun setResultAndFinish() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onItemClick(item: Category) {
        if (isOverview) {
            ActCategoryDetail_.intent(this).category(item).start()
        } else {
            toggleSelected(item)
        }
    }

    private fun toggleSelected(item: Category) {
        // The id list is updated from the old flag before the flag flips; for example, a selected
        // item loses its id and becomes unselected.
        if (item.selected) {
            selectedCategoryIds.remove(item.id)
        } else {
            selectedCategoryIds.add(item.id)
        }
        item.selected = item.selected.not()
    }

    fun manageCategories() {
        // Reopens this screen in edit mode, and its result returns to onActivityResult.
        ActCategories_.intent(this).isEdit(true).startForResult(REQUEST_UPDATE_CATEGORIES)
    }

    @OnActivityResult(REQUEST_UPDATE_CATEGORIES)
    fun onActivityResult(resultCode: Int) {
        // Only an OK result reloads the list and posts the current time as a refresh timestamp;
        // any other result leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            getCategories()
            RefreshViewModel().refreshTimestamp().postValue(System.currentTimeMillis())
        }
    }

    override fun onNetworkAvailable() {
        // Reloads only if the last load failed, so a working list is not cleared when the network
        // returns.
        if (hasError) {
            getCategories()
        }
    }
}
