/*
 * Shows web pages in a WebView that sits in a SwipeRefreshLayout inside content_main, next to a
 * navigation drawer whose menu MenuPopulator fills from ViewHelper.menuItems. onCreate wires the
 * drawer toggle, fills the menu, configures the WebView and its cookies, locks the drawer closed,
 * and on a fresh start selects menu item 0. onNavigationItemSelected handles three cases: exit
 * finishes the activity, share builds a chooser intent launched through ThreadRunner on a new
 * thread, and any other id looks up its URL in the populator's items and loads it. The page start
 * and finish callbacks show and hide the progress bar.
 */
package com.torderel.app.activity;

import core.DrawerActivity;
import core.WebViewHolder;
import core.RefreshListener;
import core.AppWebView;
import core.AppWebViewClient;
import core.WebChromeHandler;
import core.DrawerToggleHelper;
import core.ThreadRunner;
import core.MenuPopulator;
import core.CookieHelper;
import core.ViewHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.torderel.app.R;
import com.walhalla.landing.pagination.CatItem;

/**
 * Основная активити.
 * Содержит web-содержимое приложения в {@link #webViewHolder}.
 */
public class MainActivity extends DrawerActivity implements
		NavigationView.OnNavigationItemSelectedListener {
	/**
	 * Index of the menu item selected on a fresh start.
	 */
	public static final int defaultMode = 0;

	/**
	 * Replaced with a new thread on each share selection.
	 */
	public Thread launchThread = null;

	/**
	 * Created in onCreate on the main thread, so it posts to the main looper.
	 */
	public Handler handler;

	public DrawerLayout drawerLayout;
	public MenuPopulator menuPopulator;
	public DrawerToggleHelper drawerToggle;
	public ProgressBar progressBar;
	public RelativeLayout contentMain;
	public View fakeContent;

	/**
	 * The order matters: showContent needs progressBar, contentMain and fakeContent, and the
	 * default selection needs both menuPopulator and webViewHolder, so those are set up first.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		toolbar.setVisibility(View.GONE);
		drawerLayout = findViewById(R.id.drawerLayout);
		drawerToggle = new DrawerToggleHelper(this, drawerLayout, toolbar);
		drawerLayout.addDrawerListener(drawerToggle);

		// синхронизация индикатора с состоянием шторки
		DrawerLayout toggleDrawer = drawerToggle.drawerLayout;
		// The indicator position follows the start drawer: 1.0 when it is open, otherwise
		// 0.0.
		if (toggleDrawer.isDrawerOpen(Gravity.START)) {
			drawerToggle.setPosition(1.0F);
		} else {
			drawerToggle.setPosition(0.0F);
		}
		if (drawerToggle.drawerIndicatorEnabled) {
			int descriptionRes = toggleDrawer.isDrawerOpen(Gravity.START)
					? drawerToggle.closeDescriptionRes : drawerToggle.openDescriptionRes;
			DrawerToggleHelper.Delegate delegate = drawerToggle.delegate;
			if (!drawerToggle.warnedNoNavigation && !delegate.isNavigationVisible()) {
				// This only flips the flag; no warning is shown here.
				drawerToggle.warnedNoNavigation = true;
			}
			delegate.setUpIndicator(drawerToggle.slider, descriptionRes);
		}

		NavigationView navigationView = findViewById(R.id.navView);
		Menu menu = navigationView.getMenu();
		menuPopulator = new MenuPopulator(ViewHelper.menuItems);
		navigationView.setNavigationItemSelectedListener(this);
		// The menu must have at least one item. If the first item has a submenu, the populated
		// entries go inside it; otherwise they go into the top-level menu.
		MenuItem defaultItem = menu.getItem(0);
		if (defaultItem.hasSubMenu()) {
			menuPopulator
					.populate(this, defaultItem.getSubMenu());
		} else {
			menuPopulator.populate(this, menu);
		}
		progressBar = findViewById(R.id.progressBar);
		contentMain = findViewById(R.id.content_main);
		fakeContent = findViewById(R.id.content_fake);
		showContent();

		// готовим web-окно
		webViewHolder =
				new WebViewHolder(this);
		// The same fill-parent params object is shared by the web view and the refresh layout.
		ViewGroup.LayoutParams mParams = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		webViewHolder.webView.setLayoutParams(mParams);
		swipeRefresh = new SwipeRefreshLayout(this,null);
		swipeRefresh.setLayoutParams(mParams);
		contentMain.addView(swipeRefresh);
		// The web view becomes the refresh layout's only child, which SwipeRefreshLayout uses as
		// its scroll target.
		swipeRefresh.addView(webViewHolder.webView);
		swipeRefresh.setRefreshing(false);
		swipeRefresh.setOnRefreshListener(new RefreshListener(this));

		// настройки web-окна
		AppWebView webView = webViewHolder.webView;
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().getLoadsImagesAutomatically();
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAllowContentAccess(true);
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		// убираем пометку WebView из user agent
		String userAgentString = webView.getSettings().getUserAgentString();
		// Example: "(Linux; Android; wv)" becomes "(Linux; Android)". If the token is absent, the
		// string is unchanged.
		webView.getSettings().setUserAgentString(userAgentString.replace("; wv)", ")"));
		webView.setWebViewClient(new AppWebViewClient(this, webConfig.callback));
		webView.setWebChromeClient(new WebChromeHandler(webConfig));
		CookieManager.getInstance().setAcceptCookie(true);
		// The third-party cookie setting exists only from Lollipop on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CookieHelper.acceptThirdPartyCookies(CookieManager.getInstance(), webView);
		}
		// With the drawer locked closed, a swipe cannot open it.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		// отключаем индикатор шторки
		if (drawerToggle.drawerIndicatorEnabled) {
			DrawerToggleHelper.Delegate indicatorDelegate = drawerToggle.delegate;
			if (!drawerToggle.warnedNoNavigation && !indicatorDelegate.isNavigationVisible()) {
				drawerToggle.warnedNoNavigation = true;
			}
			indicatorDelegate.setUpIndicator(drawerToggle.homeIndicator, 0);
			drawerToggle.drawerIndicatorEnabled = false;
		}
		// The bundle is null only on a fresh start; after recreation the default page is not
		// loaded here.
		if (savedInstanceState == null) {
			navigationView = findViewById(R.id.navView);
			onNavigationItemSelected(navigationView.getMenu().getItem(defaultMode));
			showContent();
		}
	}

	/**
	 * Hides the placeholder and shows the real content; it is called again whenever a page is
	 * chosen.
	 */
	public final void showContent() {
		fakeContent.setVisibility(View.INVISIBLE);
		contentMain.setVisibility(View.VISIBLE);
	}

	@SuppressLint("NonConstantResourceId")
	public final boolean onNavigationItemSelected(MenuItem menuItem) {
		int id = menuItem.getItemId();
		// Exit returns before the drawer is closed.
		if (id == R.id.action_exit) {
			finish();
			return true;
		}
		// Stays empty if no item matches the id, and that empty string is what gets loaded.
		String url = "";
		Intent launchIntent = null;

		switch (id) {

			case R.id.nav_contact:
				Toast.makeText(this, "NONE", Toast.LENGTH_SHORT).show();
				break;
			case R.id.nav_about:
				Toast.makeText(this, "NONE", Toast.LENGTH_SHORT).show();
				break;
			case R.id.nav_share:
				// The share text is the app name followed by a store link built from the package
				// name.
				String shareBody = getString(R.string.app_name) + " " + String.format("https://play.google.com/store/apps/details?id=%1$s", getPackageName());
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				launchIntent = Intent.createChooser(sendIntent, getResources().getString(R.string.app_name));
				break;
			default:
				// адрес страницы для выбранного пункта меню
				for (CatItem item : menuPopulator.items) {
					if (id == item._id) {
						url = item.url;
						break;
					}
				}
				showContent();
				webViewHolder.webView.loadUrl(url);
		}

		// Only the share case sets an intent, so only sharing starts a thread.
		if (launchIntent != null) {
			launchThread = new Thread(new ThreadRunner(this, 1, launchIntent), "m-thread");
			// A newly created thread is never alive, so start is always attempted, and any
			// exception from it is dropped.
			if (!launchThread.isAlive()) {
				try {
					launchThread.start();
				} catch (Exception exception) {
					// ignore
				}
			}
		}
		((DrawerLayout) findViewById(R.id.drawerLayout)).closeDrawers();
		// Returning true marks the item as selected.
		return true;
	}

	@Override
	public final void onPageFinished(String url) {
		super.onPageFinished(url);
		// Hides the bar and ends the indeterminate state once a page finishes.
		progressBar.setVisibility(View.GONE);
		progressBar.setIndeterminate(false);
	}

	@Override
	public final void onPageStarted(String url) {
		super.onPageStarted(url);
		// Shows a spinning indeterminate bar while a page loads.
		progressBar.setVisibility(View.VISIBLE);
		progressBar.setIndeterminate(true);
	}

	@Override
	public final void onPageError() {

	}

}
