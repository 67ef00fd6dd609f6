/*
 * Stand-in for the ad banner of the outside ad service, which can't be had here.
 * It is an empty View: it fetches, shows and reports nothing, calls no listener and takes no room.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdViewListener listener;
	
	public AdView(Context context,String placeId){
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
		setMeasuredDimension(0,0);
	}
	
	public void setListener(AdViewListener listener){
		this.listener=listener;
	}
	
	public void destroy(){
		listener=null;
	}
}
