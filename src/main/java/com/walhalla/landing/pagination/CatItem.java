package com.walhalla.landing.pagination;

/**
 * A page of the drawer menu: its menu item id, title and address.
 */
public class CatItem {
	public final int _id;
	public final String title;
	public final String url;

	public CatItem(int _id, String title, String url) {
		this._id = _id;
		this.title = title;
		this.url = url;
	}
}
