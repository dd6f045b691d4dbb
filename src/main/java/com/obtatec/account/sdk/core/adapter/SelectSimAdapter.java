/*
 * Lists SIM entries for selection, each entry being a map read by key: "simName" for the label and
 * "simIcon" for the mark image. The adapter keeps the caller's list by reference instead of
 * copying it. getView reuses rows through a ViewHolder tag. A name that cannot be read falls back
 * to a numbered default label, and the icon may be a resource id or a Bitmap.
 */
package com.obtatec.account.sdk.core.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectSimAdapter extends BaseAdapter {
    private static final String SIM_NAME = "simName";
    /**
     * The initial empty list is replaced by the constructor argument. That argument must not be
     * null, since getCount calls size on it.
     */
    List<Map<String, ?>> mEntries = new ArrayList<Map<String, ?>>();
    private Context mContext = null;

    public SelectSimAdapter(Context context, List<Map<String, ?>> entries) {
        mContext = context;
        mEntries = entries;
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return mEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    ResourceUtil.getLayoutId("gn_account_sdk_select_sim"), null);
            mViewHolder = new ViewHolder();
            mViewHolder.ivmark = (ImageView) convertView
                    .findViewById(ResourceUtil.getId("select_sim_imageview"));
            mViewHolder.tvName = (TextView) convertView
                    .findViewById(ResourceUtil.getId("select_sim_textview"));
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // A missing simName key makes get return null and toString throw. The catch then labels
        // the row with the sim card string plus position + 1, so the second row gets that string
        // followed by 2.
        String simName = "";
        try {
            simName = mEntries.get(position).get(SIM_NAME).toString();
            mViewHolder.tvName.setText(simName);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("SelectSimAdapter", e);
            simName = mContext.getString(ResourceUtil.getStringId("gn_account_sim_card"))
                    + (position + 1);
            LogUtil.e("SelectSimAdapter", simName);
            mViewHolder.tvName.setText(simName);
        }
        Object simIcon = null;
        // This read sits outside the try. A map without a simIcon key yields null, which matches
        // neither branch and leaves the background untouched.
        simIcon = mEntries.get(position).get("simIcon");
        try {
            // Integer values are used as drawable resource ids, and Bitmaps are wrapped in a
            // BitmapDrawable. Any failure here is only logged.
            if (simIcon instanceof Integer) {
                mViewHolder.ivmark.setBackgroundResource((Integer) simIcon);
            } else if (simIcon instanceof Bitmap) {
                BitmapDrawable bd = new BitmapDrawable((Bitmap) simIcon);
                mViewHolder.ivmark.setBackgroundDrawable(bd);
            }
        } catch (Exception e) {
            LogUtil.e("注册时显示双sim卡获取图片异常");
        }

        return convertView;
    }

    /**
     * Row view cache, stored as the row view's tag.
     */
    public static final class ViewHolder {
        public ImageView ivmark;
        public TextView tvName;
    }

}
