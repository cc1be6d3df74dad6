/*
 * Adds one menu item per page, using the page's id as the item id and its title as the label.
 * Items get no group and no order value, so they appear in array order.
 */
package core;

import android.app.Activity;
import android.view.Menu;

import com.walhalla.landing.pagination.CatItem;

/**
 * Adds a menu item for each page.
 */
public class MenuPopulator {
	public final CatItem[] items;

	public MenuPopulator(CatItem[] items) {
		this.items = items;
	}

	public void populate(Activity activity, Menu menu) {
		for (CatItem item : items) {
			menu.add(Menu.NONE, item._id, Menu.NONE, item.title);
		}
	}
}
