/*
 * Checks MainActivity after a fresh start: the drawer menu and the first page load, what each menu
 * choice does, and how web view events drive the progress bar, the refresh layout and outside
 * links.
 */
package com.torderel.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.torderel.app.R;
import com.walhalla.landing.pagination.CatItem;

import core.ViewHelper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own freshly set-up activity,
	 * web view and menu.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final WebView webView = activity.webViewHolder.webView;
	private final Menu menu = ((NavigationView) activity.findViewById(R.id.navView)).getMenu();

	@Test
	public void freshStartListsThePagesAndLoadsTheFirst() {
		CatItem[] pages = ViewHelper.menuItems;
		int[] fixed = {R.id.nav_contact, R.id.nav_about, R.id.nav_share, R.id.action_exit};
		// Pages come first in array order, then these four fixed items in this exact order, and
		// nothing else.
		assertEquals(pages.length + fixed.length, menu.size());
		for (int i = 0; i < pages.length; i++) {
			assertEquals(pages[i].title, menu.getItem(i).getTitle().toString());
		}
		for (int i = 0; i < fixed.length; i++) {
			assertEquals(fixed[i], menu.getItem(pages.length + i).getItemId());
		}
		assertEquals(pages[0].url, shadowOf(webView).getLastLoadedUrl());
		// The "; wv)" token that marks an Android web view user agent must not appear.
		assertFalse(webView.getSettings().getUserAgentString().contains("; wv)"));
		assertTrue(CookieManager.getInstance().acceptCookie());
	}

	@Test
	public void menuChoicesLoadShareShowAndExit() throws Exception {
		menu.performIdentifierAction(ViewHelper.menuItems[1]._id, 0);
		assertEquals(ViewHelper.menuItems[1].url, shadowOf(webView).getLastLoadedUrl());

		for (int id : new int[] {R.id.nav_contact, R.id.nav_about}) {
			// Clearing first makes sure the toast read here belongs to this click and not the one
			// before.
			ShadowToast.reset();
			menu.performIdentifierAction(id, 0);
			assertEquals("NONE", ShadowToast.getTextOfLatestToast());
		}

		menu.performIdentifierAction(R.id.nav_share, 0);
		// Share starts its chooser on launchThread, so join waits for that thread before the
		// started intent is read.
		activity.launchThread.join();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		assertEquals("Torderel https://play.google.com/store/apps/details?id=com.torderel.app", text);

		menu.performIdentifierAction(R.id.action_exit, 0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pageEventsRefreshAndOutsideLinks() throws Exception {
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// Set by hand first, so the later check proves that onPageFinished cleared it.
		activity.swipeRefresh.setRefreshing(true);
		client.onPageStarted(webView, "https://example.com/", null);
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
		client.onPageFinished(webView, "https://example.com/");
		assertEquals(View.GONE, activity.progressBar.getVisibility());
		assertFalse(activity.swipeRefresh.isRefreshing());

		// The listener that a pull on the refresh layout calls.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefresh)).onRefresh();
		assertEquals(1, shadowOf(webView).getReloadInvocations());

		assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.org/"));
		// A mailto link is kept out of the web view and opened through ACTION_VIEW with the same
		// Uri.
		assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:info@example.com"));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("mailto:info@example.com"), view.getData());
	}
}
