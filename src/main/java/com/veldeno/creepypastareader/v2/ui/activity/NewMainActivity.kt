/*
 * Runs the main screen: a navigation drawer beside one fragment container that shows a single
 * content page at a time. onCreate injects dependencies, sets up the drawer and, on a fresh start
 * only, opens the home page when online or the saved list when offline. Drawer picks and the
 * public show methods all go through changeFragment, which swaps the fragment, records and checks
 * the menu item, and sets the title. Login state from TempDataUtil drives the drawer header and
 * the profile item on every onResume. Writing a story passes through an optional login prompt and
 * then a rules dialog before WritePastaActivity opens.
 */
package com.veldeno.creepypastareader.v2.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.NavigationView
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.CreepyPastaApp
import com.veldeno.creepypastareader.v2.extension.goneOrVisible
import com.veldeno.creepypastareader.v2.model.AvatarUtil
import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.model.PageType
import com.veldeno.creepypastareader.v2.model.RedditType
import com.veldeno.creepypastareader.v2.ui.fragment.CategoryFragment
import com.veldeno.creepypastareader.v2.ui.fragment.CommunitySeriesListFragment
import com.veldeno.creepypastareader.v2.ui.fragment.HomeFragment
import com.veldeno.creepypastareader.v2.ui.fragment.InfoFragment
import com.veldeno.creepypastareader.v2.ui.fragment.PastaStoryListFragment
import com.veldeno.creepypastareader.v2.ui.mvp.contract.MainContract
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import com.squareup.picasso.Picasso

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

class NewMainActivity : BaseActivity(), MainContract.View,
    NavigationView.OnNavigationItemSelectedListener, HasSupportFragmentInjector {

    @Inject
    lateinit var presenter: MainContract.Presenter

    @Inject
    lateinit var app: CreepyPastaApp

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Bound in init; updateLoginMenus reads header and txtName, so init must run before the first
     * onResume or these lateinit reads throw.
     */
    lateinit var header: View
    lateinit var txtName: TextView
    lateinit var imgAvatar: CircleImageView

    /**
     * Remembers the last checked drawer item so it can be checked again after the Profile item,
     * which opens another screen.
     */
    var lastSelected = R.id.menuHome

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that app and presenter are set before use and
        // fragments restored by super.onCreate can already get their injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_main)
        setSupportActionBar(findViewById(R.id.toolbar))
        setupNav()


        // On recreation the FragmentManager restores the old fragment itself; replacing it here
        // would throw away the restored page.
        if (savedInstanceState == null) {
            BACK_CTR = 0
            if (app.isOnline()) {
                showHomeFragment()
            } else {
                // Offline start: the saved list needs no network, and the Saved item is checked to
                // match it.
                changeFragment(PastaStoryListFragment.newInstance(PageType.SAVED), R.string.saved_pastas, R.id.menuSaved)
                showMessage(R.string.offline_message)
            }
        }
    }

    override fun init() {
        header = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        txtName = header.findViewById(R.id.txtName)
        imgAvatar = header.findViewById(R.id.imgAvatar)

        presenter.attachView()
    }

    private fun setupNav() {
        val toggle = ActionBarDrawerToggle(
            this, findViewById(R.id.drawer_layout), findViewById(R.id.toolbar),
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle)
        toggle.syncState()
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
    }

    fun showCommunityPastas(communitySeries: CommunitySeries) {
        changeFragment(
            PastaStoryListFragment.newInstance(PageType.COMMUNITY, communitySeries.convertToExtraParam()),
            R.string.community_text,
            R.id.menuCommunity
        )
        // Must follow changeFragment, which sets the generic community title; the series name then
        // replaces it.
        title = communitySeries.seriesName
    }

    fun showMostRequestedpastas() {
        changeFragment(PastaStoryListFragment.newInstance(PageType.REQUESTED), R.string.most_requested_text, R.id.home)

    }

    fun showRedditPastas() {
        changeFragment(
            PastaStoryListFragment.newInstance(PageType.REDDIT, RedditType.HOT.usableName),
            R.string.reddit_text,
            R.id.menuReddit
        )
    }

    fun showHomeFragment() {
        changeFragment(HomeFragment(), R.string.home, R.id.menuHome)
    }

    fun showNewestPastas() {
        changeFragment(
            PastaStoryListFragment.newInstance(PageType.REDDIT, RedditType.NEW.usableName),
            R.string.newest,
            R.id.menuNewest
        )
    }

    fun showSeriesListFragment() {
        changeFragment(CommunitySeriesListFragment(), R.string.community_text, R.id.menuCommunity)
    }

    fun showWritePastaActivity() {
        startActivity(Intent(this, WritePastaActivity::class.java))
    }

    /**
     * Logged-in users go straight to the rules dialog; everyone else may log in or continue as a
     * guest, and the guest path also ends at the rules dialog.
     */
    fun checkLoginThenWrite() {
        if (TempDataUtil.isLoggedIn()) {
            showRulesDialogThenWitePasta()
        } else {
            showLoginDialog()
        }
    }

    private fun showLoginDialog() {
        showBasicDialog(
            this,
            R.string.login,
            R.string.login_features,
            R.string.login,
            R.string.write_as_guest,
            {
                showLoginActivity()
            },
            {
                showRulesDialogThenWitePasta()
            }
        )

    }

    private fun showLoginActivity() {
        // The result comes back to onActivityResult under REQ_LOGIN.
        startActivityForResult(Intent(this, LoginActivity::class.java), REQ_LOGIN)
    }

    private fun showProfileActivity(email: String) {
        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra(ProfileActivity.BDL_EMAIL, email)

        startActivity(intent)
    }

    /**
     * Only Agree opens the writer. Disagree just closes the dialog, and setCancelable(false) stops
     * back or an outside tap from closing it, so the user must pick one.
     */
    private fun showRulesDialogThenWitePasta() {
        // A null parent is passed because the dialog gives the view its own container.
        val view = layoutInflater.inflate(R.layout.dialog_submissionrules, null)

        val builder = AlertDialog.Builder(
            ContextThemeWrapper(this, R.style.dialog_light)
        ).apply {
            setTitle(getString(R.string.rules))
            setView(view)
            setPositiveButton(R.string.agree) { di, i ->
                showWritePastaActivity()
            }
            setNegativeButton(R.string.disagree, null)
            setCancelable(false)
        }

        builder.create().show()
    }

    override fun onBackPressed() {
        // An open drawer takes the back press first, so closing it never counts toward leaving.
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        else {
            // The first back press only shows a hint. The second one really leaves. BACK_CTR is in
            // the companion object, so it is shared by every instance and survives recreation.
            // A fresh start and picking a drawer item reset it.
            if (BACK_CTR < 1) {
                showMessage(R.string.press_back)
                BACK_CTR++
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_LOGIN) {
            if (resultCode == LoginActivity.RESULT_LOGIN) {

            }
        }
    }

    private fun showCurrentProfile() {
        // Does nothing when there is no user or the user has no email.
        TempDataUtil.user?.email?.let { showProfileActivity(it) }
    }

    private fun updateLoginMenus() {
        val nav = findViewById<NavigationView>(R.id.nav_view)
        val menu = nav.menu

        // The header with name and avatar shows only when logged in.
        header.goneOrVisible(TempDataUtil.isLoggedIn())

        //Manage menu staff
        if (TempDataUtil.isLoggedIn()) {
            // The same menu item reads Profile when logged in and Login otherwise;
            // onNavigationItemSelected branches on the same check.
            menu.findItem(R.id.menuProfile).setTitle(R.string.profile)
            txtName.text = TempDataUtil.user?.name

            // fit and centerCrop scale the avatar drawable to the view's measured size.
            Picasso.with(this).load(AvatarUtil.safeValueOf(TempDataUtil.user?.avatar).drawableId)
                .fit().centerCrop().into(imgAvatar)
            // Set on each refresh while logged in; a new listener replaces the old one.
            imgAvatar.setOnClickListener {
                showCurrentProfile()
            }
        } else {
            menu.findItem(R.id.menuProfile).setTitle(R.string.login)
        }
    }

    /**
     * onActivityResult runs before onResume, so returning from LoginActivity or ProfileActivity
     * refreshes the drawer for the new login state.
     */
    override fun onResume() {
        super.onResume()
        updateLoginMenus()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Any drawer pick restarts the two-step back exit, so the next back press shows the hint
        // again.
        BACK_CTR = 0
        when (item.itemId) {
            R.id.menuHome -> {
                showHomeFragment()
            }
            R.id.menuNewest -> {
                showNewestPastas()
            }
            R.id.menuInfo -> {
                changeFragment(InfoFragment(), R.string.about, item.itemId)
            }
            R.id.menuSaved -> {
                changeFragment(
                    PastaStoryListFragment.newInstance(PageType.SAVED),
                    R.string.saved_pastas,
                    item.itemId
                )
            }
            R.id.menuReddit -> {
                showRedditPastas()
            }
            R.id.menuCommunity -> {
                showSeriesListFragment()
            }
            R.id.menuCategories -> {
                changeFragment(CategoryFragment(), R.string.categories, item.itemId)
            }
            R.id.menuAllWikia -> {
                changeFragment(PastaStoryListFragment.newInstance(PageType.ALL_WIKIA), R.string.a_to_z, item.itemId)
            }
            R.id.menuClearData -> {
                showRemoveAllDataDialog()
            }
            R.id.menuProfile -> {
                if (TempDataUtil.isLoggedIn()) {
                    showCurrentProfile()
                } else {
                    showLoginActivity()
                }

                // Profile opens another activity, so the item checked before it is checked again.
                // The delayed check runs after this method returns true and the view checks
                // Profile, so the earlier item ends up checked.
                updateSelectedMenu(lastSelected)
            }
        }
        // Closing the drawer and returning true apply to every item, Clear Data included.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    private fun showRemoveAllDataDialog() {
        showBasicDialog(
            this,
            R.string.clear_all_data,
            R.string.clear_data_instruction,
            R.string.yes,
            R.string.no, {
                // Home is shown after deleting so no page keeps showing data that was just
                // removed.
                presenter.deleteAllData()
                showHomeFragment()
            })
    }

    /**
     * The transaction has no back stack, so back never pops pages; it goes to the two-step exit in
     * onBackPressed.
     */
    private fun changeFragment(newFragment: Fragment, titleResId: Int, menuId: Int) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, newFragment).commit()
        updateSelectedMenu(menuId)
        setTitle(titleResId)
    }

    private fun updateSelectedMenu(menuId: Int) {
        lastSelected = menuId

        // The Handler uses the main looper, and the half-second delay lets this check run after
        // the view's own selection handling from the listener's true return.
        Handler().postDelayed({
            findViewById<NavigationView>(R.id.nav_view).setCheckedItem(menuId)
        }, 500)
    }

    fun showPastaListWithCategory(category: String) {
        changeFragment(PastaStoryListFragment.newInstance(PageType.CATEGORY, category), R.string.categories, R.id.menuCategories)
    }



    companion object {
        /**
         * Static, so every instance shares it and it outlives recreation. 0 means the next back
         * press shows the hint; 1 means the next one leaves.
         */
        var BACK_CTR = 0
        val REQ_LOGIN = 0
    }

    /**
     * Fragments get their Dagger injector from this activity through the injected dispatcher.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector
}
