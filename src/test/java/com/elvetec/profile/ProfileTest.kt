/*
 * Robolectric tests of the profile tab, the edit-profile and edit-kid screens and the info
 * screens. All of them act on data set up through Backend and StandIn. The helpers at the top find
 * the latest dialog and its visible texts. They also pick an image source in the chooser dialog
 * and answer the gallery with a file through receiveResult. profileTab opens the root screen on
 * the profile page and waits until it has been scrolled to and created. forgetFileProviderRoots is
 * called before each share or camera capture, so FileProvider builds its paths from this test's
 * directories. Many steps only start a screen, and the test then checks the intent with started()
 * or nextStartedActivityForResult.
 */
package com.elvetec.profile

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.karumi.dexter.DexterActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.elvetec.MyPrefs_
import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.backend.Backend
import com.elvetec.backend.model.ApiKid
import com.elvetec.backend.model.ApiUser
import com.elvetec.backend.model.Category
import com.elvetec.backend.request.KidRequest
import com.elvetec.backend.request.SelectedCategoriesRequest
import com.elvetec.backend.request.UpdateUserRequest
import com.elvetec.ui.ActDateSelect_
import com.elvetec.ui.ActRoot_
import com.elvetec.ui.ActStatus_
import com.elvetec.ui.home.ActCategories_
import com.elvetec.ui.home.ActCategoryDetail_
import com.elvetec.ui.profile.*
import com.elvetec.viewmodel.ArticleViewModel
import com.elvetec.viewmodel.favoriteArticlesIds
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import java.io.File
import java.time.Duration

/**
 * Getters like the ones in the home tests, so each read reaches the current test's application.
 */
private val app get() = RuntimeEnvironment.getApplication()
private val backend get() = Backend.getInstance(app)

private fun texts(view: View) = StandIn.visibleTexts(view)
private fun dialog() = ShadowDialog.getLatestDialog()
private fun dialogTexts() = texts(dialog().window!!.decorView)
/**
 * The latest dialog can be null before any dialog has been shown, hence the safe call.
 */
private fun waitForDialog() = StandIn.waitUntil { dialog()?.isShowing == true }
private fun MaterialDialog.tap(which: WhichButton) = getActionButton(which).performClick()
/**
 * The next activity the given activity started, taken off Robolectric's queue, so each call sees a
 * newer one.
 */
private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

/** FileProvider keeps the roots of the first app it served, and every test's app has other dirs. */
private fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** Picks the n-th entry of the image chooser (0 camera, 1 gallery). */
private fun chooseImageSource(index: Int) {
    waitForDialog()
    // The chooser is a MaterialDialog whose entries sit in a RecyclerView.
    val list = (dialog() as MaterialDialog).getRecyclerView()
    // measure(0, 0) passes unspecified specs, and a fixed 1000-pixel layout creates the holders
    // now without running the looper.
    list.measure(0, 0); list.layout(0, 0, 1000, 1000)
    list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
}

/** Answers the gallery the screen opened with a picked image file. */
private fun pickFromGallery(screen: Activity, bytes: ByteArray = byteArrayOf(1, 2, 3)) {
    // Entry 1 is the gallery.
    chooseImageSource(1)
    val gallery = shadowOf(screen).nextStartedActivityForResult.intent
    assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
    // The default three bytes make a non-empty file; an empty array gives the empty picture that
    // the kid test expects to be refused.
    val picked = File(app.cacheDir, "picked.png").apply { writeBytes(bytes) }
    // The gallery's answer carries a file uri to the written image as its data.
    shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
}

/** The profile tab of the root screen, laid out once its favourites have loaded. */
private fun profileTab(): Pair<ActRoot_, FragProfile> {
    val root = Robolectric.buildActivity(ActRoot_::class.java).setup().get()
    root.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.profile
    val pager = root.findViewById<ViewPager>(R.id.viewPager)
    // Profile is the pager's fifth page, so the scroll ends at four page widths; computeScroll
    // moves the scroller one step on each check.
    StandIn.waitUntil { pager.computeScroll(); pager.scrollX == 4 * pager.width } // the pager scrolls as it draws
    // Waits until the profile fragment's view has been created, not only until the fragment is
    // attached.
    StandIn.waitUntil { root.supportFragmentManager.fragments.any { it is FragProfile && it.view != null } }
    return root to root.supportFragmentManager.fragments.filterIsInstance<FragProfile>().single()
}

/**
 * A tall screen keeps the profile's rows laid out at the same time, so their texts can be found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class FragProfileTest {

    private fun FragProfile.shows(text: String) = texts(requireActivity().window.decorView).contains(text)
    /**
     * Only laid-out children are searched; the first one whose visible texts include the text is
     * returned.
     */
    private fun FragProfile.row(text: String) = requireView().findViewById<RecyclerView>(R.id.recyclerView).children.first { text in texts(it) }

    @Test
    fun theProfileShowsUserKidsCategoriesAndFavouritesAndOpensItsScreens() {
        val token = StandIn.signIn()
        // A name, one kid, category 2 and favourites article 8 and quote 2 give every profile
        // section something to show.
        backend.updateUser(UpdateUserRequest().apply { name = "Anna" }).blockingFirst()
        backend.addKid(KidRequest("Mia", "2024-03-01")).blockingFirst()
        backend.selectedCategories(SelectedCategoriesRequest(listOf(2))).blockingGet()
        backend.addFavorite("articles", 8).blockingGet()
        backend.addFavorite("quotes", 2).blockingGet()
        val (root, profile) = profileTab()
        // This title belongs to favourite article 8, so its appearance means the favourites have
        // loaded.
        StandIn.waitUntil { profile.shows("How much does a newborn sleep?") }
        val page = texts(root.window.decorView)
        // The kid row starts with the kid's name followed by a comma and more text.
        assertTrue(page.containsAll(listOf("Profile", "Anna", "Mother of", "Baby sleep", "Favorites")) && page.any { it.startsWith("Mia, ") })
        val view = profile.requireView()

        view.findViewById<View>(R.id.button).performClick()
        // The header button opens the info screen.
        assertEquals(ActInfo_::class.java.name, started(root).component!!.className)
        view.findViewById<View>(R.id.allCategories).performClick()
        assertTrue(started(root).let { it.component!!.className == ActCategories_::class.java.name && it.getBooleanExtra("isOverview", false) })
        view.findViewById<android.view.ViewGroup>(R.id.categoriesWrapper).getChildAt(0).performClick()
        assertEquals("Baby sleep", (started(root).getSerializableExtra("category") as Category).title)

        // The quotes tab, its toggle (the last one leaves the placeholder) and its share.
        view.findViewById<View>(R.id.tabQuotesAndTips).performClick()
        // The text of favourite quote 2.
        val quote = "Every baby sleeps differently, and that is normal."
        StandIn.waitUntil { profile.shows(quote) }
        forgetFileProviderRoots()
        // Tapping the quote card shares a picture of it, as on the home screen.
        profile.row(quote).findViewById<View>(R.id.cardView).performClick()
        val share = started(root).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/png", share.action to share.type)
        // Removing the only favourite quote empties the list, so the placeholder is shown and a
        // DELETE is sent.
        profile.row(quote).findViewById<View>(R.id.favoriteButton).performClick()
        StandIn.waitUntil { profile.shows(app.getString(R.string.profile_favorites_quotes_placeholder)) }
        assertTrue("DELETE bookmarks/quotes/2" in StandIn.sent(token))

        view.findViewById<View>(R.id.tabArticles).performClick()
        StandIn.waitUntil { profile.shows("How much does a newborn sleep?") }
        profile.row("How much does a newborn sleep?").findViewById<View>(R.id.favoriteButton).performClick()
        StandIn.waitUntil { profile.shows(app.getString(R.string.profile_favorites_articles_placeholder)) }
        assertTrue("DELETE bookmarks/articles/8" in StandIn.sent(token))

        view.findViewById<View>(R.id.editProfile).performClick()
        // Edit profile is started for a result and is given the loaded user.
        assertEquals("Anna", (shadowOf(root).nextStartedActivityForResult.intent.getSerializableExtra("user") as ApiUser).name)
    }

    @Test
    fun anArticleUnbookmarkedElsewhereKeepsTheQuotesTabAndLeavesNoStaleArticle() {
        StandIn.signIn()
        backend.addFavorite("articles", 8).blockingGet()
        backend.addFavorite("quotes", 2).blockingGet()
        val (_, profile) = profileTab()
        val article = "How much does a newborn sleep?"
        val quote = "Every baby sleeps differently, and that is normal."
        val noArticles = app.getString(R.string.profile_favorites_articles_placeholder)
        // Also waits for favoriteArticlesIds, so later removals and additions arrive as changes to
        // loaded ids.
        StandIn.waitUntil { profile.shows(article) && favoriteArticlesIds.value != null }
        val view = profile.requireView()
        // Removes the favourite on the server and in ArticleViewModel; the profile is not told
        // directly.
        fun unbookmarkOnItsScreen() {
            backend.removeFavorite("articles", 8).blockingGet()
            ArticleViewModel().removeFavoriteArticle(8)
        }

        view.findViewById<View>(R.id.tabQuotesAndTips).performClick()
        StandIn.waitUntil { profile.shows(quote) }
        val sent = StandIn.requests.size
        unbookmarkOnItsScreen()
        // The change makes the profile ask for its favourite articles again; the wait needs a new
        // request, not an earlier one.
        StandIn.waitUntil { StandIn.requests.drop(sent).any { it.url.encodedPath.endsWith("bookmarks/articles") } }
        StandIn.waitUntil { profile.favoriteArticles.isEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the list is laid out again
        // The quotes tab stays selected and still shows the quote after the article list is
        // emptied.
        assertTrue(profile.shows(quote))

        view.findViewById<View>(R.id.tabArticles).performClick()
        StandIn.waitUntil { profile.shows(noArticles) }
        backend.addFavorite("articles", 8).blockingGet()
        // Adding the article back through ArticleViewModel makes it show again on the articles
        // tab.
        ArticleViewModel().addFavoriteArticle(8)
        StandIn.waitUntil { profile.shows(article) }
        unbookmarkOnItsScreen()
        StandIn.waitUntil { profile.shows(noArticles) }
        view.findViewById<View>(R.id.tabQuotesAndTips).performClick()
        view.findViewById<View>(R.id.tabArticles).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Switching tabs back and forth binds the articles tab again; it still shows the
        // placeholder and not the removed article.
        assertTrue(profile.shows(noArticles) && !profile.shows(article))
    }

    @Test
    fun aKidWithoutBirthDateOrNameStillGetsItsTexts() {
        // Ten days in milliseconds: 10 × 24 × 3600 × 1000 = 864,000,000 before now.
        val birth = java.util.Date(System.currentTimeMillis() - 10L * 24 * 3600 * 1000)
        val mom = ApiUser(1, "Anna", "", "mom", null, null, "", mutableListOf(ApiKid(1, "Mia", null, null)))
        // The status text of a mom uses the kid's name even though the kid has no birth date.
        assertEquals(app.getString(R.string.header_status_mom_of_kids_android, "Mia"), mom.lifeStatusDisplayInfo(app))
        // With the status ready_for_children, the time text is empty.
        assertEquals("", mom.copy(lifeStatus = "ready_for_children").lifeStatusDisplayTimeInfo(app))
        // A kid without a name still gets its age text, here "10 days".
        assertEquals("10 days", ApiKid(2, null, birth, null).getDisplayInfoText(app))
    }

    @Test
    fun theNetworksReturnTheEditResultAndRetryReloadAndAFailedUserShowsTheStoredOne() {
        val token = StandIn.signIn()
        MyPrefs_(app).edit().userName().put("Stored name").apply()
        // An unknown session token makes the profile's first loads fail.
        Backend.refreshSessionToken("expired")
        val (root, profile) = profileTab()
        val view = profile.requireView()
        val errorView = view.findViewById<View>(R.id.errorView)
        StandIn.waitUntil { errorView.isShown }

        Backend.refreshSessionToken(token)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // A returning network makes the profile reload, now with a valid token.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        StandIn.waitUntil { !errorView.isShown && profile.shows("Favorites") }

        Backend.refreshSessionToken("expired")
        view.findViewById<View>(R.id.editProfile).performClick()
        // A RESULT_OK from the edit screen makes the profile reload, and that reload fails with
        // the expired token.
        shadowOf(root).receiveResult(shadowOf(root).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        StandIn.waitUntil { errorView.isShown }

        // Retry: GET user fails, and the categories (asked only after its answer) find the session again.
        val failed = StandIn.sent("expired").count { it == "GET user" }
        view.findViewById<View>(R.id.tryAgain).performClick()
        val end = System.currentTimeMillis() + 10_000 // the looper is not run here, so the answer waits
        // Waits up to ten seconds, five milliseconds at a time, for the retry's user request to be
        // sent with the expired token.
        while (StandIn.sent("expired").count { it == "GET user" } == failed && System.currentTimeMillis() < end) Thread.sleep(5)
        // The session is valid again before the categories are asked for, so only the user request
        // of this retry fails.
        Backend.refreshSessionToken(token)
        StandIn.waitUntil { !errorView.isShown && profile.shows("Favorites") }
        // With the user request failed, the header falls back to the name stored in preferences.
        assertTrue(profile.shows("Stored name"))
        // Without a loaded user, the edit button stays hidden.
        assertFalse(view.findViewById<View>(R.id.editProfile).isShown)
    }
}

/**
 * The user goes in through the screen's generated intent builder; setup runs the screen up to
 * resumed.
 */
private fun editProfile(user: ApiUser) =
    Robolectric.buildActivity(ActEditProfile_::class.java, ActEditProfile_.intent(app).user(user).get()).setup()

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EditProfileTest {

    @Test
    fun theNameIsSavedOnDoneAndOnLeavingAndStored() {
        val token = StandIn.signIn()
        val screen = editProfile(backend.getUser().blockingFirst().data).get()
        val name = screen.findViewById<EditText>(R.id.nameInput)
        name.setText("Anna")
        // The done action saves once: one PUT of the user, and the name is stored in preferences.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StandIn.waitUntil { MyPrefs_(app).userName().get() == "Anna" }
        assertEquals(1, StandIn.sent(token).count { it == "PUT user" })

        name.setText("Anna B")
        // Leaving with back saves the changed name, finishes the screen and returns RESULT_OK.
        screen.onBackPressed()
        StandIn.waitUntil { screen.isFinishing }
        assertEquals("Anna B", backend.getUser().blockingFirst().data.name)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun anAvatarFromTheGalleryOrTheCameraIsUploaded() {
        val token = StandIn.signIn()
        val screen = editProfile(backend.getUser().blockingFirst().data).get()
        screen.findViewById<View>(R.id.personAvatar).performClick()
        pickFromGallery(screen)
        StandIn.waitUntil { "POST user/avatar" in StandIn.sent(token) }
        // The uploaded avatar is set on the screen's user.
        StandIn.waitUntil { screen.user.avatar != null }

        // A rationale left with back cancels the request, so the camera can ask again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        screen.findViewById<View>(R.id.personAvatar).performClick()
        chooseImageSource(0)
        // The permission screen is built from the intent the edit screen started, and it shows the
        // rationale dialog.
        Robolectric.buildActivity(DexterActivity::class.java, started(screen)).setup()
        waitForDialog()
        assertEquals(app.getString(R.string.image_picker_camera_rationale), dialogTexts().first())
        // Cancelling the rationale ends the request, so the next camera choice asks for the
        // permission again.
        dialog().cancel()
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)

        // The camera first asks for its permission on Dexter's screen.
        forgetFileProviderRoots()
        screen.findViewById<View>(R.id.personAvatar).performClick()
        chooseImageSource(0)
        val ask = started(screen)
        // The permission request resolves to a declared activity.
        assertNotNull(app.packageManager.resolveActivity(ask, 0))
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, ask).setup().get()
        val request = shadowOf(dexter).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Granting the camera permission lets the screen start the capture intent for a result.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val camera = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The capture goes to a camera_ file in the cache's EasyImage folder; writing bytes there
        // stands for the photo taken.
        File(app.cacheDir, "EasyImage").listFiles()!!.single { it.name.startsWith("camera_") }.writeBytes(byteArrayOf(4, 5))
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null)
        // The camera picture is the second avatar upload.
        StandIn.waitUntil { StandIn.sent(token).count { it == "POST user/avatar" } == 2 }
    }

    @Test
    fun statusStatusTimeAndKidsOpenTheirScreensAndTheKidListFollowsTheResult() {
        StandIn.signIn()
        // The stored status is mom, the status under which the test expects the kid list.
        MyPrefs_(app).edit().lifeStatus().put("mom").apply()
        val kid = backend.addKid(KidRequest("Mia", "2024-03-01")).blockingFirst().data
        val user = backend.getUser().blockingFirst().data
        val screen = editProfile(user).get()
        val kids = screen.findViewById<android.view.ViewGroup>(R.id.existingKidsLayout)
        // The existing kid shows as one row that starts with its name.
        assertTrue(texts(kids).single().startsWith("Mia"))

        screen.findViewById<View>(R.id.statusInput).performClick()
        // Tapping the status opens the status screen in editing mode.
        assertTrue(started(screen).let { it.component!!.className == ActStatus_::class.java.name && it.getBooleanExtra("isEditing", false) })
        screen.findViewById<View>(R.id.statusTimeLayout).performClick()
        assertEquals(ActDateSelect_::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)

        screen.findViewById<View>(R.id.amAddKidLayout).performClick()
        val add = shadowOf(screen).nextStartedActivityForResult.intent
        // Adding a kid passes no kid.
        assertNull(add.getSerializableExtra("kid"))
        shadowOf(screen).receiveResult(add, Activity.RESULT_OK, Intent().putExtra("kid", ApiKid(99, "Noah", null, null)))
        StandIn.waitUntil { texts(kids).size == 2 }
        // The returned kid is added after the existing one.
        assertEquals(listOf("Mia", "Noah"), texts(kids).map { it.substringBefore(",") })

        kids.getChildAt(0).performClick()
        val edit = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(kid.id, (edit.getSerializableExtra("kid") as ApiKid).id)
        // A result carrying removedKidId takes that kid out of the list, and the screen then
        // returns RESULT_OK itself.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, Intent().putExtra("removedKidId", kid.id))
        StandIn.waitUntil { texts(kids).size == 1 }
        assertEquals(listOf("Noah"), texts(kids))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}

/**
 * A null kid opens the screen for a new kid.
 */
private fun editKid(kid: ApiKid?) =
    Robolectric.buildActivity(ActEditKidProfile_::class.java, ActEditKidProfile_.intent(app).kid(kid).get()).setup().get()

@RunWith(RobolectricTestRunner::class)
class EditKidProfileTest {

    @Test
    fun aKidNeedsNameAndBirthDateThenIsAddedWithItsAvatar() {
        val token = StandIn.signIn()
        val screen = editKid(null)
        // Saving with no name shows only the name-required dialog.
        screen.findViewById<View>(R.id.saveKidButton).performClick()
        waitForDialog()
        assertEquals(listOf(app.getString(R.string.kids_first_name_is_required), "OK"), dialogTexts())
        (dialog() as MaterialDialog).tap(WhichButton.POSITIVE)

        screen.findViewById<EditText>(R.id.kidNameInput).setText("Noah")
        screen.findViewById<View>(R.id.saveKidButton).performClick()
        waitForDialog()
        // With a name set, the birth date is required next.
        assertEquals(listOf(app.getString(R.string.kids_birth_date_is_required), "OK"), dialogTexts())
        (dialog() as MaterialDialog).tap(WhichButton.POSITIVE)

        screen.findViewById<View>(R.id.birthDateLayout).performClick()
        StandIn.waitUntil { dialog() is DatePickerDialog }
        (dialog() as DatePickerDialog).apply { updateDate(2024, 2, 1) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandIn.waitUntil { screen.findViewById<TextView>(R.id.birthDateInput).text.toString() == "1 March 2024" }
        // An empty picture is refused after the kid is added; saving again updates that kid.
        screen.findViewById<View>(R.id.kidAvatarImage).performClick()
        // An empty picture is picked; the kid is posted first, then its avatar upload is refused
        // with a message about the empty file.
        pickFromGallery(screen, ByteArray(0))
        screen.findViewById<View>(R.id.saveKidButton).performClick()
        StandIn.waitUntil { dialog()?.isShowing == true && dialogTexts().first().contains("empty") }
        (dialog() as MaterialDialog).dismiss()
        screen.findViewById<View>(R.id.kidAvatarImage).performClick()
        pickFromGallery(screen)
        // Saving again with a valid picture updates the kid already created and uploads the new
        // avatar, then finishes.
        screen.findViewById<View>(R.id.saveKidButton).performClick()
        StandIn.waitUntil { screen.isFinishing }
        val kid = shadowOf(screen).resultIntent.getSerializableExtra("kid") as ApiKid
        // The order is POST kids, the refused avatar, PUT of the same kid, then the second avatar.
        assertEquals(listOf("POST kids", "POST kids/${kid.id}/avatar", "PUT kids/${kid.id}", "POST kids/${kid.id}/avatar"),
            StandIn.sent(token).filter { it.contains("kids") })
        assertEquals("Noah", kid.name)
        assertTrue(kid.avatar != null)
    }

    @Test
    fun anEditedKidIsPutAndADeletedOneConfirmedAndRemoved() {
        val token = StandIn.signIn()
        val kid = backend.addKid(KidRequest("Mia", "2024-03-01")).blockingFirst().data
        val screen = editKid(kid)
        screen.findViewById<EditText>(R.id.kidNameInput).setText("Mila")
        // Saving an existing kid sends a PUT, and the changed kid is returned as the result.
        screen.findViewById<View>(R.id.saveKidButton).performClick()
        StandIn.waitUntil { screen.isFinishing }
        assertTrue("PUT kids/${kid.id}" in StandIn.sent(token))
        assertEquals("Mila", (shadowOf(screen).resultIntent.getSerializableExtra("kid") as ApiKid).name)

        val again = editKid(kid)
        again.findViewById<View>(R.id.menuActionText).performClick()
        waitForDialog()
        assertEquals(listOf(app.getString(R.string.kids_delete_confirmation_android, "Mila"), "Delete", "Cancel").sorted(), dialogTexts().sorted())
        // Opening the delete dialog sends nothing; the DELETE goes out only after the
        // confirmation.
        assertFalse("DELETE kids/${kid.id}" in StandIn.sent(token))
        (dialog() as MaterialDialog).tap(WhichButton.POSITIVE)
        StandIn.waitUntil { again.isFinishing }
        assertTrue("DELETE kids/${kid.id}" in StandIn.sent(token))
        // The result carries the removed kid's id for the edit-profile screen.
        assertEquals(kid.id, shadowOf(again).resultIntent.getLongExtra("removedKidId", 0))
    }
}

@RunWith(RobolectricTestRunner::class)
class InfoTest {

    /**
     * Rows are picked by child index, which follows the list order only while all rows are laid
     * out.
     */
    private fun Activity.row(position: Int) = findViewById<RecyclerView>(R.id.recyclerView).getChildAt(position)

    @Test
    fun aboutDisclaimerTermsAndHelpOpenTheirTargetsAndAboutShowsTheApp() {
        // The stored user identifier is the first part of the version text checked below.
        MyPrefs_(app).edit().userIdentifier().put("u7").apply()
        val info = Robolectric.buildActivity(ActInfo_::class.java).setup().get()
        assertEquals(listOf("Information", "About", "Disclaimer", "Terms and privacy", "Help and feedback", "Restore purchases"),
            texts(info.window.decorView))
        info.row(1).performClick()
        assertEquals(Intent.ACTION_VIEW to app.getString(R.string.disclaimer_url), started(info).let { it.action to it.dataString })
        info.row(2).performClick()
        assertEquals(Intent.ACTION_VIEW to app.getString(R.string.terms_url), started(info).let { it.action to it.dataString })
        info.row(3).performClick()
        // Help opens a chooser around a SENDTO to the support address, with the version text in
        // its body.
        val email = started(info).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SENDTO, "mailto:" + app.getString(R.string.support_email), "Version u7-HAM-v1.2.0 (21)"),
            listOf(email.action, email.dataString, email.getStringExtra(Intent.EXTRA_TEXT)))

        info.row(0).performClick()
        // About is built from the intent the info screen started.
        val about = Robolectric.buildActivity(ActAbout_::class.java, started(info)).setup().get()
        assertEquals(listOf("About", "How About Mom", "Trademark of its owner.", "Version", "u7-HAM-v1.2.0 (21)",
            "Information and advice for pregnancy and the first years."), texts(about.window.decorView))
    }
}
