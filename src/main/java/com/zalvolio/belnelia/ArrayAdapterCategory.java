/*
 * Builds list rows for AnatomicalHolder items, showing each name beside an accessory image. New
 * rows are inflated, have their child views cached in a ViewHolder tag, and are sized from the
 * screen width in iradtechUtility. Recycled rows reuse the tag and only get new text.
 */
package com.zalvolio.belnelia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.utility.iradtechUtility;
import com.xrayusa.belnelia.R;

import java.util.List;

public class ArrayAdapterCategory extends ArrayAdapter<AnatomicalHolder>{
	Context context;
	/**
	 * Holder of the row being bound; configurationscreen works on it, so it is assigned before
	 * that call.
	 */
	ViewHolder holder=null;
	private class ViewHolder {
		TextView txtDesc;
		ImageView acc_imv;
	}
	public ArrayAdapterCategory(Context context, int resourceId,
			List<AnatomicalHolder> items) {
	super(context, resourceId, items);
	this.context = context;
	
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		AnatomicalHolder rowItem = getItem(position);
	LayoutInflater mInflater = (LayoutInflater) context
	.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	if (convertView == null)
	{
	convertView = mInflater.inflate(R.layout.list_rowcategory, null);
	holder = new ViewHolder();
	holder.txtDesc = (TextView) convertView.findViewById(R.id.tv_category);
	holder.acc_imv = (ImageView) convertView.findViewById(R.id.acc_imv);
	
	// Sizing runs once per inflated view, not on each rebind.
	configurationscreen();
	
	convertView.setTag(holder);
	}
	else
	holder = (ViewHolder) convertView.getTag();
	holder.txtDesc.setText(rowItem.getName());

	return convertView;
	}
	
	public void configurationscreen()
	{
		// Text takes 90% of the width; for example, 720 px wide gives 648 px with a 14 px left
		// margin.
		android.widget.RelativeLayout.LayoutParams parms = new android.widget.RelativeLayout.LayoutParams(
					(iradtechUtility.mScreenWidth * 90/iradtechUtility.VAR_PERCENT),
					android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		parms.addRule(RelativeLayout.CENTER_VERTICAL);
		
		parms.leftMargin = iradtechUtility.mScreenWidth * 2 / iradtechUtility.VAR_PERCENT ;
		
		holder.txtDesc.setLayoutParams(parms);
		
		android.widget.RelativeLayout.LayoutParams parms1 = new android.widget.RelativeLayout.LayoutParams(
		android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
		android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		parms1.addRule(RelativeLayout.CENTER_VERTICAL);
		parms1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			
		// The image keeps its own size, centred vertically with a 5% gap to the right edge.
		parms1.rightMargin = iradtechUtility.mScreenWidth*5 / iradtechUtility.VAR_PERCENT;
		holder.acc_imv.setLayoutParams(parms1);
		
	}
}
