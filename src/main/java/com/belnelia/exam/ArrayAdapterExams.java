package com.belnelia.exam;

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

/**
 * Renders each ExamsHolder as a list row showing its name, inflating R.layout.list_rowcategory and
 * caching the row's TextView and ImageView in a ViewHolder stored as the row's tag. Sizes are
 * applied once per newly inflated row through configurationscreen, which reads the shared holder
 * field. That field must therefore point at the new row's views before the call.
 */
public class ArrayAdapterExams extends ArrayAdapter<ExamsHolder> {


    private class ViewHolder {
        TextView txtDesc;
        ImageView acc_imv;
    }

    /**
     * Shared across getView calls, it holds whichever row was handled last, and
     * configurationscreen works on it.
     */
    ViewHolder holder = null;

    Context context;

    public ArrayAdapterExams(Context context, int resource, List<ExamsHolder> objects) {
        super(context, resource, objects);

        this.context = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ExamsHolder examsHolder = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // Only fresh rows are inflated and sized; recycled rows keep their tag and the params
            // they already got.
            convertView = mInflater.inflate(R.layout.list_rowcategory, null);

            holder = new ViewHolder();

            holder.txtDesc = (TextView) convertView.findViewById(R.id.tv_category);
            holder.acc_imv = (ImageView) convertView.findViewById(R.id.acc_imv);

            configurationscreen();
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Only the name changes per item, and the image is left as inflated.
        holder.txtDesc.setText(examsHolder.getName());
        return convertView;
    }

    /**
     * The text width is a share of screen width from iradtechUtility, and the image is pinned to
     * the right and centred vertically.
     */
    public void configurationscreen() {

        RelativeLayout.LayoutParams holder_txtDesc = new RelativeLayout.LayoutParams(
                iradtechUtility.mScreenWidth * 90 / iradtechUtility.VAR_PERCENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        holder_txtDesc.addRule(RelativeLayout.CENTER_VERTICAL);
        holder_txtDesc.leftMargin = iradtechUtility.mScreenWidth * 2 / iradtechUtility.VAR_PERCENT;
        holder.txtDesc.setLayoutParams(holder_txtDesc);

        RelativeLayout.LayoutParams holder_acc_imv = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        holder_acc_imv.addRule(RelativeLayout.CENTER_VERTICAL);
        holder_acc_imv.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        holder_acc_imv.rightMargin = iradtechUtility.mScreenWidth * 5 / iradtechUtility.VAR_PERCENT;
        holder.acc_imv.setLayoutParams(holder_acc_imv);


    }

}
