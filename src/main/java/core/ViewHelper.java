package core;

import android.view.View;

import com.walhalla.landing.pagination.CatItem;

public class ViewHelper {
	/**
	 * Pages of the drawer menu; the first one opens on a fresh start.
	 */
	public static final CatItem[] menuItems = {
			new CatItem(1, "Home", "https://example.com/"),
			new CatItem(2, "News", "https://example.org/"),
	};

	/**
	 * The view with this id under root, or null.
	 */
	public static View findChildViewById(View root, int id) {
		return root.findViewById(id);
	}
}
