/*
 * Feeds a seven-row profile list in which each row pairs a fixed label from prompts with the value
 * at the same index in mContentList, either text or an image. The constructor seeds the values
 * with the local portrait, the masked display name and placeholder text for the other rows.
 * updateMd later copies in fields from an Md record, and updateContent replaces one row. getView
 * inflates a row only once and caches its child views in a ListViewHodler tag. It then shows
 * either the text view or the image pair, depending on the type of the stored value.
 */
package com.obtatec.account.sdk.core.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.core.utils.GetPhotoUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.vo.Md;

import java.util.ArrayList;

public class PersonalDataListviewAdapter extends BaseAdapter {
    /**
     * Labels by row: 0 portrait, 1 nickname, 2 account, 3 birth date, 4 gender,
     * 5 area, 6 profession. getCount returns this length, so mContentList must hold at least seven
     * entries.
     */
    private String[] prompts = {
            getString(ResourceUtil.getStringId("gn_account_portrait")),
            getString(ResourceUtil.getStringId("gn_account_nickname")),
            getString(ResourceUtil.getStringId("gn_account_amigo_account")),
            getString(ResourceUtil.getStringId("gn_account_date_of_birth")),
            getString(ResourceUtil.getStringId("gn_account_gender")),
            getString(ResourceUtil.getStringId("gn_account_area")),
            getString(ResourceUtil.getStringId("gn_account_profession")) };
    /**
     * Row values are indexed like prompts and replaced in place, never appended, so the size stays
     * at seven after construction.
     */
    private ArrayList<Object> mContentList = new ArrayList<Object>();
    /**
     * Used to inflate rows and to read the gender strings in updateMd. Other strings come from the
     * application context through getString.
     */
    private Context mContext;

    public PersonalDataListviewAdapter(Context context) {
        this.mContext = context;
        mContentList.clear();
        // Row 0 holds the portrait object. getView renders any non-String value through the image
        // views.
        mContentList.add(GetPhotoUtil.getPriorityLocalPortrait());
        mContentList.add(getString(ResourceUtil.getStringId("gn_account_not_filled")));
        // Row 2 shows the account display name after CommonUtil masks it. updateMd never touches
        // this row.
        String displayName = CommonUtil.getMaskedName(GNAccountSDKApplication.getInstance()
                .getUrPriDisplayName());
        mContentList.add(displayName);
        mContentList.add(getString(ResourceUtil.getStringId("gn_account_not_filled"))); // 生日
        mContentList.add(getString(ResourceUtil.getStringId("gn_account_not_filled"))); // 性别
        mContentList.add(getString(ResourceUtil.getStringId("gn_account_not_filled")));
        mContentList.add(getString(ResourceUtil.getStringId("gn_account_not_filled")));
    }

    /**
     * Strings resolve through the application singleton's context rather than mContext. The
     * prompts field initializer runs before the constructor body assigns mContext.
     */
    private String getString(int resId) {
        return GNAccountSDKApplication.getInstance().getContext().getString(resId);
    }

    /**
     * Replaces one row and redraws at once, for example updateContent(0, bitmap) swaps the
     * portrait. index must be 0..6, or remove throws IndexOutOfBoundsException.
     */
    public void updateContent(int index, Object content) {
        mContentList.remove(index);
        mContentList.add(index, content);
        notifyDataSetChanged();
    }

    /**
     * Same replacement as updateContent but without notifyDataSetChanged, so a batch such as
     * updateMd can refresh once at the end.
     */
    public void updateList(int index, Object content) {
        mContentList.remove(index);
        mContentList.add(index, content);
    }

    @Override
    public int getCount() {
        // The row count comes from the label array, so getItem and getView rely on mContentList
        // keeping seven entries.
        return prompts.length;
    }

    @Override
    public Object getItem(int position) {
        return mContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHodler hodler = null;
        // On first use of a row view, inflate it and cache its child views in the tag, so recycled
        // views skip findViewById.
        if (convertView == null) {
            hodler = new ListViewHodler();
            convertView = LayoutInflater.from(mContext).inflate(
                    ResourceUtil.getLayoutId("gn_account_sdk_personal_data_listview_item"), null);
            hodler.mContent = (TextView) convertView.findViewById(ResourceUtil.getId("content"));
            hodler.mPrompt = (TextView) convertView.findViewById(ResourceUtil.getId("prompt"));
            hodler.mImageView = (ImageView) convertView.findViewById(ResourceUtil.getId("image"));
            hodler.mRightArrow = (ImageView) convertView
                    .findViewById(ResourceUtil.getId("arrows_right"));
            hodler.mBackgroudImageView = (ImageView) convertView
                    .findViewById(ResourceUtil.getId("image_backgroud"));
            convertView.setTag(hodler);
        } else {
            hodler = (ListViewHodler) convertView.getTag();
        }

        hodler.mPrompt.setText(prompts[position]);
        if (position == 2) {
            hodler.mRightArrow.setVisibility(View.INVISIBLE);
        }
        // String values show as text and hide both image views. Every other value, including the
        // portrait, switches the row to the image layout.
        if (mContentList.get(position) instanceof String) {
            if (mContentList.get(position) != null) {
                hodler.mContent.setText((CharSequence) mContentList.get(position));
            }
            hodler.mContent.setVisibility(View.VISIBLE);
            hodler.mImageView.setVisibility(View.GONE);
            hodler.mBackgroudImageView.setVisibility(View.GONE);
        } else {
            // A null or unsupported object still shows the image views, but the drawable is left
            // unchanged.
            if (mContentList.get(position) != null) {
                if (mContentList.get(position) instanceof Drawable) {
                    hodler.mImageView.setImageDrawable((Drawable) mContentList.get(position));
                } else if (mContentList.get(position) instanceof Bitmap) {
                    hodler.mImageView.setImageBitmap((Bitmap) mContentList.get(position));
                }
            }
            hodler.mImageView.setVisibility(View.VISIBLE);
            hodler.mBackgroudImageView.setVisibility(View.VISIBLE);
            hodler.mContent.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Per-row cache of child views, stored as the row view's tag.
     */
    public static final class ListViewHodler {
        public TextView mPrompt;
        public TextView mContent;
        public ImageView mImageView;
        public ImageView mBackgroudImageView;
        public ImageView mRightArrow;
    }

    /**
     * Copies profile fields from md into rows 1, 3, 4, 5 and 6 with updateList, then refreshes
     * once. A null or empty text field keeps the current row value, either an earlier value or the
     * placeholder.
     */
    public void updateMd(Md md) {
        if (!TextUtils.isEmpty(md.getNim())) {
            updateList(1, md.getNim());
        }

        if (!TextUtils.isEmpty(md.getBid())) {
            updateList(3, md.getBid());
        }

        // The gender row is always overwritten, even when md carries no gender value.
        if (md.getGnd() == null) {
            updateList(4, mContext.getString(ResourceUtil.getStringId("gn_account_male")));
        } else {
            String gnd;
            if (md.getGnd().intValue() == 0) {
                gnd = mContext.getString(ResourceUtil.getStringId("gn_account_male"));
            } else if (md.getGnd().intValue() == 1) {
                gnd = mContext.getString(ResourceUtil.getStringId("gn_account_male"));
            } else {
                gnd = mContext.getString(ResourceUtil.getStringId("gn_account_female"));
            }
            updateList(4, gnd);
        }

        if (!TextUtils.isEmpty(md.getLoc())) {
            updateList(5, md.getLoc());
        }

        if (!TextUtils.isEmpty(md.getJob())) {
            updateList(6, md.getJob());
        }
        // Single refresh after all the silent updates above.
        notifyDataSetChanged();
    }
}
