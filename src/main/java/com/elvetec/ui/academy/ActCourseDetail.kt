/*
 * Shows one course's detail screen: the course either arrives already set or is loaded by id, then
 * gets its price from the RevenueCat offerings, is bound to the layout, and fills a list.
 * afterViews starts the flow. getCourse(courseId) loads the course, getStoreData matches a store
 * package by SKU, and setViews wires the views, adapter and analytics. checkPurchaseState compares
 * RevenueCat purchaser info with the backend's isPurchased flag and calls registerPurchase to sync
 * a store purchase to the backend. All these callbacks share the course field and the loadCourse
 * flag.
 */
package com.elvetec.ui.academy

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.elvetec.ActCollapsingToolbar
import com.elvetec.BR
import com.elvetec.R
import com.elvetec.adapter.CourseAdapter
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.model.Course
import com.elvetec.backend.response.ModelResponse
import com.elvetec.helpers.ActionOption
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.DialogHelper
import com.elvetec.helpers.ErrorHelper
import com.elvetec.helpers.Utils
import com.elvetec.ui.ActVideo_
import com.elvetec.views.CustomErrorView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.getPurchaserInfoWith
import com.revenuecat.purchases.purchasePackageWith


open class ActCourseDetail : ActCollapsingToolbar() {
    /**
     * Current course; getCourse(courseId) and getStoreData replace it, and registerPurchase
     * changes its isPurchased in place so the data binding can refresh.
     */
    @JvmField
    protected var course: Course? = null

    /**
     * Parsed with toLong in afterViews, so a non-numeric value throws NumberFormatException there.
     */
    @JvmField
    protected var courseId: String? = null

    /**
     * Set in afterViews before any setViews call; used for the preview text margin and the header
     * image height.
     */
    private var toolbarHeight = 0
    /**
     * Assigned only in setViews, so addItemsToAdapter throws UninitializedPropertyAccessException
     * if it runs before the first setViews.
     */
    lateinit var adapter: CourseAdapter
    private var viewDataBinding: ViewDataBinding? = null

    /**
     * When false, the next checkPurchaseState refreshes the list from the course already held
     * instead of fetching it again; checkPurchaseState resets it to true.
     */
    var loadCourse = true

    @CallSuper
    open fun afterViews() {
        // When both course and courseId are set, the given course is shown at once and setViews
        // runs again once the backend copy arrives.
        isDeepLinkActivity = true
        setCollapsingToolbarTypeFace()
        clearLightStatusBar()
        findViewById<Toolbar>(R.id.toolBar).title = ""
        setSupportActionBar(findViewById(R.id.toolBar))
        enableBackButton(findViewById<Toolbar>(R.id.toolBar), R.drawable.ic_arrow_left_white)
        toolbarHeight = Utils.getDefaultToolbarHeight(this)
        if (course != null) {
            setViews(course!!)
        }
        if (courseId != null) {
            getCourse(courseId!!.toLong())
        }
    }

    /**
     * Can run several times for one screen; each call builds a new adapter and registers another
     * offset listener on the app bar.
     */
    private fun setViews(course: Course) {
        findViewById<RelativeLayout>(R.id.containerLayoutParent).visibility = View.VISIBLE
        val params = findViewById<TextView>(R.id.previewText).layoutParams as RelativeLayout.LayoutParams
        // Pushes the preview text below the status bar and toolbar, e.g. 24 + 56 = 80 px top
        // margin.
        params.topMargin = Utils.getStatusBarHeight(this) + toolbarHeight
        findViewById<TextView>(R.id.previewText).layoutParams = params

        bindCourse()
        updateImageHeight()

        fadeViewsOnCollapse()
        Utils.setTopLayoutRoundedCorners(findViewById<RecyclerView>(R.id.recyclerView))

        // Three callbacks: expert tap opens the expert screen, module tap plays or sells, and the
        // action row starts the purchase.
        adapter = CourseAdapter(
            { person -> ActExpertDetail_.intent(this@ActCourseDetail).person(person).start() },
            { module ->
                if (!course.isFree && !course.isPurchased) {
                    purchaseCourse(course)
                } else {
                    openVideoPlayer(module.videoUrl, module.title)
                    val bundle = Bundle()
                    bundle.putLong(getString(R.string.ga_param_course_id), course.id)
                    bundle.putString(getString(R.string.ga_param_course_title), course.title)
                    bundle.putInt(getString(R.string.ga_param_module_id), module.id)
                    bundle.putString(getString(R.string.ga_param_module_title), module.title)

                    AnalyticsHelper.logEvent(
                        this@ActCourseDetail,
                        getString(R.string.ga_event_video),
                        bundle
                    )
                }
            }, { purchaseCourse(course) })

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Runs last because the purchaser-info callback fills the adapter created above.
        checkPurchaseState()

        AnalyticsHelper.setScreen(this, getString(R.string.ga_screen_course))

        val bundle = Bundle()
        bundle.putLong(getString(R.string.ga_param_course_id), course.id)
        bundle.putString(getString(R.string.ga_param_course_title), course.title)

        AnalyticsHelper.logEvent(this, getString(R.string.ga_event_course), bundle)
    }

    /**
     * Height is read only after the first layout pass, when the container has a measured size. The
     * listener removes itself so this runs once per call.
     */
    private fun updateImageHeight() {
        findViewById<RelativeLayout>(R.id.containerLayout).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<RelativeLayout>(R.id.containerLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)

                val containerHeight = findViewById<RelativeLayout>(R.id.containerLayout).height
                val params = findViewById<ImageView>(R.id.image).layoutParams as FrameLayout.LayoutParams
                findViewById<ImageView>(R.id.image).maxHeight = containerHeight + toolbarHeight
                // Image covers container plus toolbar, e.g. 400 + 56 = 456 px.
                params.height = containerHeight + toolbarHeight
                findViewById<ImageView>(R.id.image).layoutParams = params
            }
        })

    }

    private fun fadeViewsOnCollapse() {
        // percentage goes from 0 (expanded) to 1 (collapsed). For example, offset -150 with a
        // scroll range of 300 gives 0.5 and half-faded content. The collapsing title shows only
        // when the bar is fully collapsed, i.e. when |offset| equals the range.
        findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percentage = Math.abs(
                verticalOffset.toFloat() / appBarLayout.totalScrollRange.toFloat()
            )
            findViewById<RelativeLayout>(R.id.containerLayoutParent).alpha = 1 - percentage
            findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).isTitleEnabled = appBarLayout.totalScrollRange - Math.abs(
                verticalOffset
            ) == 0
        })
    }

    private fun bindCourse() {
        // Kept in a field so registerPurchase can call invalidateAll after changing isPurchased.
        viewDataBinding = DataBindingUtil.bind(findViewById<CoordinatorLayout>(R.id.coordinatorLayout))
        if (viewDataBinding != null) {
            viewDataBinding!!.setVariable(BR.item, course)
            viewDataBinding!!.executePendingBindings()
        }
    }

    private fun checkPurchaseState() {
        // Snapshot into a val so the async callbacks use one stable non-null course even if the
        // field is reassigned.
        val finalCourse = course
        if (finalCourse != null) {
            Purchases.sharedInstance.getPurchaserInfoWith(
                { getCourse() },
                {
                    // The store owns this course's SKU but the backend has not marked it
                    // purchased, so the purchase is registered with the backend.
                    if (it.purchasedNonSubscriptionSkus.contains(finalCourse.packageIdentifier) && !finalCourse.isPurchased) {
                        findViewById<ProgressBar>(R.id.progressLoader).visibility = View.VISIBLE
                        registerPurchase()
                    } else {
                        // loadCourse is false right after getCourse(courseId) or getStoreData
                        // showed fresh data. Reusing that data here avoids a second request.
                        if (loadCourse) {
                            getCourse()
                        } else {
                            addItemsToAdapter(finalCourse)
                        }

                        loadCourse = true
                    }
                })
        }
    }

    /**
     * Retries through the same purchase check, which ends in a reload or a list refresh.
     */
    open fun tryAgain() {
        checkPurchaseState()
    }

    override fun onNetworkAvailable() {
        // Only retries after a previous load set the hasError flag.
        if (hasError) {
            checkPurchaseState()
        }
    }

    /**
     * Reloads the current course by its id and refills the list on success. It does not replace
     * the course field or rebind the header.
     */
    fun getCourse() {
        // The spinner is shown only when online, but the request below is made either way; a
        // failure shows the error view over the list.
        if (Utils.hasInternetConnection(this)) {
            findViewById<ProgressBar>(R.id.progressLoader).visibility = View.VISIBLE

            val errorView = findViewById<CustomErrorView>(R.id.errorView)
            setVisibilityForErrorView(false, errorView, findViewById(R.id.recyclerView))
        }

        if (course?.id != null) {
            ApiLiveData<ModelResponse<Course>>().getData(
                Backend.getInstance(this).getCourse(course!!.id!!),
                {
                    findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
                    val errorView = findViewById<CustomErrorView>(R.id.errorView)
                    setVisibilityForErrorView(true, errorView, findViewById(R.id.recyclerView))
                })
                .observe(this, {
                    findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
                    val errorView = findViewById<CustomErrorView>(R.id.errorView)
                    setVisibilityForErrorView(false, errorView, findViewById(R.id.recyclerView))
                    addItemsToAdapter(it.data as Course)
                })
        }
    }

    /**
     * Initial load from a bare id. On failure, the dialog's button backs out of the screen because
     * there is nothing to show.
     */
    private fun getCourse(courseId: Long) {
        ApiLiveData<ModelResponse<Course>>()
            .getData(
                Backend.getInstance(this).getCourse(courseId),
                {
                    findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
                    DialogHelper.createSimpleWithClickHandler(
                        this, ErrorHelper.getErrorMessage(
                            this, it, getString(R.string.course_not_found)
                        ), { onBackPressed() }, false
                    ).show()
                }).observe(this, {
                findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
                val errorView = findViewById<CustomErrorView>(R.id.errorView)
                setVisibilityForErrorView(false, errorView, findViewById(R.id.recyclerView))

                course = it.data as Course?
                if (course != null) {
                    // Free courses get a label instead of a store price, since they have no store
                    // package.
                    if (course!!.isFree) {
                        course!!.price = getString(R.string.academy_label_free)
                    }

                    // Free or purchased courses are shown right away without waiting for store
                    // data. getStoreData runs for every course and may call setViews again.
                    if (course!!.isFree || course!!.isPurchased) {
                        loadCourse = false
                        setViews(course!!)
                    }

                    getStoreData(course!!)
                }
            })
    }

    /**
     * Fetches RevenueCat offerings to price the course. If offerings fail, an error is shown only
     * for paid courses.
     */
    private fun getStoreData(course: Course) {
        Purchases.sharedInstance.getOfferingsWith({
            if (!course.isFree) {
                val dialog = DialogHelper.createSimple(this, it.message)
                dialog?.show()
            }
        }, { offerings ->
            offerings.current?.availablePackages?.let {
                // An empty package list becomes null. The inner let then returns null, so the
                // elvis branch below also runs, just as when there is no current offering.
                val products = if (it.isEmpty()) {
                    null
                } else {
                    it
                }
                products?.let {
                    var product: SkuDetails? = null

                    if (course.isFree) {
                        course.price = getString(R.string.academy_label_free)
                    } else {
                        // Matches the course's packageIdentifier against each SKU; if several
                        // match, the last one sets the price.
                        for (myProduct in products) {
                            if (course.packageIdentifier == myProduct.product.sku) {
                                course.price = myProduct.product.price
                                product = myProduct.product
                            }
                        }
                    }

                    // A paid, unpurchased course with no matching store product cannot be bought,
                    // so the user is told it was not found.
                    if (!course.isFree && !course.isPurchased && product == null) {
                        showCourseNotFoundDialog()
                    } else {
                        this.course = course
                        this.course?.let {
                            loadCourse = false
                            setViews(it)
                        }
                    }
                }
            } ?: run {
                // Reached when there is no current offering or it has no packages; free courses
                // simply stay as shown.
                if (!course.isFree) {
                    showCourseNotFoundDialog()
                }
            }
        })
    }

    private fun showCourseNotFoundDialog() {
        DialogHelper.createSimpleWithClickHandler(
            this,
            getString(R.string.course_not_found),
            { onBackPressed() },
            false
        ).show()
    }

    /**
     * Clears first so repeated calls rebuild rather than duplicate. Order: expert (marked
     * hasTrailing), description, modules, then a purchase row only for locked courses.
     */
    fun addItemsToAdapter(course: Course) {
        adapter.clear()

        if (course.person != null) {
            course.person.hasTrailing = true
            adapter.addItem(course.person)
        }

        adapter.addItem(course.description)
        if (course.modules != null) {
            adapter.addItems(course.modules)
        }

        if (!course.isFree && !course.isPurchased) {
            adapter.addItem(ActionOption())
        }
    }

    /**
     * Logged like a module video, but with a preview marker as the module title and no module id.
     */
    open fun onPreviewClick() {
        if (course != null) {
            val bundle = Bundle()
            bundle.putLong(getString(R.string.ga_param_course_id), course!!.id)
            bundle.putString(getString(R.string.ga_param_course_title), course!!.title)
            bundle.putString(getString(R.string.ga_param_module_title), getString(R.string.ga_arg_preview))

            AnalyticsHelper.logEvent(
                this,
                getString(R.string.ga_event_video),
                bundle
            )

            openVideoPlayer(course!!.previewVideoUrl)
        }
    }


    open fun onPriceLabelClick() {
        if (course != null) {
            purchaseCourse(course!!)
        }
    }

    /**
     * Offline shows a dialog. Online with a null or empty url does nothing.
     */
    fun openVideoPlayer(url: String?, moduleTitle: String? = null) {
        if (Utils.hasInternetConnection(this)) {
            if (!url.isNullOrEmpty()) {
                ActVideo_.intent(this)
                    .url(url)
                    .courseTitle(course?.title)
                    .moduleTitle(moduleTitle)
                    .start()
            }
        } else {
            val dialog = DialogHelper.createSimple(
                this, getString(R.string.no_internet_error_explanation)
            )
            dialog?.show()
        }
    }

    /**
     * Buys the first package whose SKU equals the course's packageIdentifier. If there is no
     * offering or no match, nothing happens and no spinner is shown.
     */
    fun purchaseCourse(course: Course) {
        Purchases.sharedInstance.getOfferingsWith(onSuccess = { offerings ->
            offerings.current?.availablePackages?.let {
                val products = if (it.isEmpty()) {
                    null
                } else {
                    it
                }
                products?.let {
                    val product = it.firstOrNull { product -> product.product.sku == course.packageIdentifier }
                    product?.let {
                        findViewById<ProgressBar>(R.id.progressLoader).visibility = View.VISIBLE
                        Purchases.sharedInstance.purchasePackageWith(this, product,
                            { error, userCancelled ->
                                if (error.code == PurchasesErrorCode.ProductAlreadyPurchasedError) {
                                    registerPurchase()
                                } else if (error.code == PurchasesErrorCode.PaymentPendingError) {
                                    findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
                                    displayPurchasePendingDialog()
                                } else {
                                    // Any other error, including user cancellation, just hides the
                                    // spinner.
                                    findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
                                }
                            }, { purchase, purchaserInfo ->
                                if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                                    findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
                                    displayPurchasePendingDialog()
                                } else {
                                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                        registerPurchase()
                                    }
                                }
                            })
                    }
                }
            }
        })
    }

    /**
     * Tells the backend the current course was bought. The spinner shown by the callers is hidden
     * on both success and failure.
     */
    fun registerPurchase() {
        val finalCourse = course
        if (finalCourse != null) {
            ApiLiveData<ModelResponse<Course>>()
                .getData(
                    Backend.getInstance(this).registerPurchase(finalCourse.id),
                    {
                        findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
                        DialogHelper.showError(this, it)
                    })
                .observe(this, {
                    findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
                    // Copies the flag onto the bound course so invalidateAll refreshes the header.
                    // The list is rebuilt from the response, so the purchase row disappears once
                    // the course counts as purchased.
                    finalCourse.isPurchased = (it.data as Course).isPurchased
                    viewDataBinding?.invalidateAll()
                    addItemsToAdapter(it.data as Course)
                })
        }
    }

    /**
     * Used for pending payments from both the purchase error and success callbacks.
     */
    fun displayPurchasePendingDialog() {
        val dialog = DialogHelper.createSimple(
            this,
            getString(R.string.academy_purchases_payment_pending)
        )
        dialog?.show()
    }
}
