/*
 * Turns a list of BodyPartsHolder items into list rows, each showing the item's name beside an
 * accessory image. A row view is inflated and sized only when the list offers no view to recycle.
 * Its child views are cached in a ViewHolder stored as the view's tag, so recycled rows skip both
 * the lookups and the resizing. Sizes come from the screen width in iradtechUtility, so that width
 * must be set before the first row is drawn.
 */
package com.belnelia.subcategories;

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

public class ArrayAdapterSubCat extends ArrayAdapter<BodyPartsHolder> {

	Context context;

	/**
	 * Row currently being bound; configurationscreen styles this holder, so it must be assigned
	 * before that call.
	 */
	ViewHolder holder = null;

	private class ViewHolder {
		TextView txtDesc;
		ImageView acc_imv;
	}

	public ArrayAdapterSubCat(Context context, int resourceId,
			List<BodyPartsHolder> items) {

		super(context, resourceId, items);

		this.context = context;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BodyPartsHolder rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.list_rowcategory, null);

			holder = new ViewHolder();

			holder.txtDesc = (TextView) convertView
					.findViewById(R.id.tv_category);

			holder.acc_imv = (ImageView) convertView.findViewById(R.id.acc_imv);

			// Runs only for newly inflated rows, after both child views are found; recycled rows
			// keep the params set here.
			configurationscreen();

			convertView.setTag(holder);

		} else

			holder = (ViewHolder) convertView.getTag();

		holder.txtDesc.setText(rowItem.getName());

		return convertView;

	}

	public void configurationscreen() {
		// Integer math multiplies before dividing so small percentages keep precision: at 1080 px
		// wide the text is 972 px with a 21 px left margin.
		android.widget.RelativeLayout.LayoutParams parms = new android.widget.RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 90
						/ iradtechUtility.VAR_PERCENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

		parms.addRule(RelativeLayout.CENTER_VERTICAL);

		parms.leftMargin = iradtechUtility.mScreenWidth * 2
				/ iradtechUtility.VAR_PERCENT;

		holder.txtDesc.setLayoutParams(parms);

		android.widget.RelativeLayout.LayoutParams parms1 = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

		parms1.addRule(RelativeLayout.CENTER_VERTICAL);
		parms1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		// At 1080 px wide this leaves a 54 px gap from the right edge.
		parms1.rightMargin = iradtechUtility.mScreenWidth * 5
				/ iradtechUtility.VAR_PERCENT;
		holder.acc_imv.setLayoutParams(parms1);

	}
}
