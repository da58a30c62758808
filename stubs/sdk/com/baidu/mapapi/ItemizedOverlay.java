/* Stand-in for the map SDK (served by no registry), written from the app's calls; not part of the app. */
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/** Items come from createItem and size at populate; each is drawn at its point, a tap near one hits it. */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private static final int TAP_RADIUS = 24;
	private final Drawable defaultMarker;
	private final ArrayList<Item> overlayItems = new ArrayList<Item>();
	private Item focus;

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		overlayItems.clear();
		for (int i = 0; i < size(); i++) {
			overlayItems.add(createItem(i));
		}
	}

	public Item getItem(int position) {
		return overlayItems.get(position);
	}

	public void setFocus(Item item) {
		focus = item;
	}

	public Item getFocus() {
		return focus;
	}

	protected static Drawable boundCenter(Drawable marker) {
		int w = marker.getIntrinsicWidth(), h = marker.getIntrinsicHeight();
		marker.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
		return marker;
	}

	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.getProjection().toPixels(point, null);
		for (int i = overlayItems.size() - 1; i >= 0; i--) {
			Point p = mapView.getProjection().toPixels(overlayItems.get(i).getPoint(), null);
			// In this stub a tap hits an item when it lands within a fixed 24-pixel square around
			// the item's point, whereas the library tests the tap against the bounds of the item's
			// marker.
			if (Math.abs(p.x - tap.x) <= TAP_RADIUS && Math.abs(p.y - tap.y) <= TAP_RADIUS) {
				return onTap(i);
			}
		}
		return false;
	}

	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		for (Item item : overlayItems) {
			Point p = mapView.getProjection().toPixels(item.getPoint(), null);
			Drawable marker = item.getMarker() != null ? item.getMarker() : defaultMarker;
			if (marker == null) {
				canvas.drawCircle(p.x, p.y, 8, paint);
			} else {
				canvas.save();
				canvas.translate(p.x, p.y);
				marker.draw(canvas);
				canvas.restore();
			}
		}
		return false;
	}
}
