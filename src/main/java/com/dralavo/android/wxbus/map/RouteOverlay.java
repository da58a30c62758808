/*
 * Map overlay that shows one bus line or one multi-leg transfer as stop markers joined by a line.
 * setBusLine or setTransfer rebuilds the items list of RoutePoint objects from a bean's stop names
 * and points. Its populate call then makes the base class call createItem for each index, which
 * picks a marker drawable from the point's type. draw paints the connecting line before the base
 * class draws the markers, and onTap centres the map on the stop and shows its name. size reports
 * zero until a route is set.
 */
package com.dralavo.android.wxbus.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.dralavo.android.wxbus.R;
import com.dralavo.android.wxbus.data.CommonUtils;
import com.dralavo.android.wxbus.bean.BusLineBean;
import com.dralavo.android.wxbus.bean.SubTransferBean;
import com.dralavo.android.wxbus.bean.TransferBean;

import java.util.ArrayList;

/**
 * 路线的图层
 */
public class RouteOverlay extends ItemizedOverlay {

	/**
	 * RoutePoint objects in route order. Null until a route setter runs.
	 */
	private ArrayList items = null;

	private MapView mapView = null;

	private Context context = null;

	private DisplayMetrics metrics;

	public RouteOverlay(Activity context, MapView mapView) {
		// There is no default marker; createItem gives every item its own drawable.
		super(null);
		this.context = context;
		this.mapView = mapView;
		metrics = new DisplayMetrics();
		Display display = context.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
	}
	
	/**
	 * 获取marker图标
	 * @param type
	 * @return
	 */
	public int getMarkerResId(int type){
		// Type codes follow RoutePoint: 2 start, 3 end, 1 transfer, anything else a normal stop.
		if (type == 2){
			return R.drawable.map_mark_start;
		} else if (type == 3){
			return R.drawable.map_mark_end;
		} else if (type == 1){
			return R.drawable.map_mark_trans;
		} else {
			return R.drawable.map_mark_nor;
		}
	}
	
	public GeoPoint getFirstPoint(){
		// A route with at least one stop must be set first, or this lookup fails.
		RoutePoint point = (RoutePoint)this.items.get(0);
		return point.point;
	}
	
	/**
	 * 显示普通公交路线
	 * @param busLine
	 */
	public void setBusLine(BusLineBean busLine){
		ArrayList points = busLine.getStatPoints();
		ArrayList poiNames = busLine.getStatNames();
		
		this.items = new ArrayList();
		// The loop is driven by the name count, so points needs at least as many entries. With
		// three stops the types come out as 2, 0, 3.
		int count = poiNames.size();
		for (int i = 0; i < count; i++){
			RoutePoint point = new RoutePoint(this);
			point.point = (GeoPoint)points.get(i);
			point.title = (String)poiNames.get(i);
			point.type = 0;
			
			// With a single stop, i is both first and last, and the start mark wins.
			if (i == 0){//标出起点
				point.type = 2;
			} else if (i == count - 1){//标出止点
				point.type = 3;
			} 
			
			this.items.add(point);
		}
		//将items数组变为OverlayItem数组
		super.populate();
	}
	
	/**
	 * 显示换乘公交路线
	 * @param transfer
	 */
	public void setTransfer(TransferBean transfer){
		
		this.items = new ArrayList();
		// The leg count is used only to spot the last leg when marking the end stop.
		int countTransfer = transfer.subTransfers.size();
		int indexTransfer = 0;
		for (SubTransferBean subTransfer : (ArrayList<SubTransferBean>) transfer.subTransfers){
			ArrayList points = subTransfer.getStatPoints();
			ArrayList poiNames = subTransfer.getStatNames();
			int countSubTransfer = poiNames.size();
			for (int i = 0; i < countSubTransfer; i++){
				RoutePoint point = new RoutePoint(this);
				point.point = (GeoPoint)points.get(i);
				point.title = (String)poiNames.get(i);
				point.type = 0;
				
				
				// Example with two legs of three stops each: the types are 2, 0, 0, 1, 0, 3. The
				// first stop of the second leg is marked as the transfer.
				if (indexTransfer == 0 && i == 0){//标出起点
					point.type = 2;
				} else if (indexTransfer == countTransfer - 1 && i == countSubTransfer - 1){//标出止点
					point.type = 3;
				} else if (i == 0){//标出交通工具交换的位置
					point.type = 1;
				}
				
				this.items.add(point);
			}
			indexTransfer++;
		}
		//将items数组变为OverlayItem数组
		super.populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		RoutePoint point = (RoutePoint) items.get(i);
		OverlayItem item = new OverlayItem(point.point, point.title, null);
		// boundCenter centres the drawable on the point instead of placing it by its bottom edge.
		item.setMarker(this.boundCenter(context.getResources().getDrawable(getMarkerResId(point.type))));
		return item;
	}

	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
			long when) {
		Projection projection = mapView.getProjection();
		Paint painter = new Paint();
		painter.setAntiAlias(true);
		painter.setStrokeWidth(6);
		painter.setColor(Color.rgb(58, 107, 189));
		painter.setAlpha(192);
		
		GeoPoint lastPoint = null;
		Point lastPixel = new Point();
		// Walks from the last item back to the first, joining each point to the one handled before
		// it. Three points give segments 2→1 and 1→0, with circles at both ends of each segment.
		for (int i = size() - 1; i > -1; i--) {
			RoutePoint point = (RoutePoint) items.get(i);
			
			if (lastPoint == null){
				projection.toPixels(point.point, lastPixel);
				lastPoint = point.point;
			} else {
				Point pixel = new Point();
				projection.toPixels(point.point, pixel);
				canvas.drawLine(lastPixel.x, lastPixel.y, pixel.x, pixel.y, painter);
				canvas.drawCircle(lastPixel.x, lastPixel.y, 6, painter);
				canvas.drawCircle(pixel.x, pixel.y, 6, painter);
				
				lastPoint = point.point;
				lastPixel = pixel;
			}
		}
		// Drawing the line first lets the base class paint the markers on top of it.
		return super.draw(canvas, mapView, shadow, when);
	}

	@Override
	protected boolean onTap(int i) {
		super.onTap(i);
		OverlayItem item = getItem(i);
		MapController mapController = mapView.getController();
		mapController.animateTo(item.getPoint());
		if (item.getTitle() != null) {
			CommonUtils.showToast(context, item.getTitle());
		}
		// Returning true consumes the tap after the map is centred on the item and its name shown.
		return true;
	}

	@Override
	public int size() {
		// The null check lets the base class ask for the size before any route is set.
		return items == null ? 0 : items.size();
	}
}
