/*
 * Shows area entries whose "hanzi" value is the row text, and implements SectionIndexer for fast
 * scrolling by the first letter of the "pinyin" value. Data arrives only through setData, which
 * keeps the caller's list and refreshes; before that the adapter reports zero rows. Sections are
 * recomputed from the data on every call: one per distinct initial ignoring case, in order of
 * first appearance, with "#" for entries lacking pinyin. Row views are reused, and get caches each
 * row's child views in a SparseArray tag.
 */
package com.obtatec.account.sdk.core.area;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CityAdapter<E extends Utils.CityList.City> extends BaseAdapter implements SectionIndexer {

    private List<Map<String, String>> mData;
    private Context mContext;
    /**
     * When false, getView hides each row's icon.
     */
    private boolean mHasIcon = false;

    CityAdapter(Context context) {
        mContext = context;
    }

    CityAdapter(Context context, boolean hasIcon) {
        mContext = context;
        mHasIcon = hasIcon;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Map<String, String> getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    ResourceUtil.getLayoutId("gn_account_sdk_service_outlets_city_item"), null);
        }
        TextView tv = get(convertView, ResourceUtil.getId("mts_service_outlets_city_item_tv"));
        ImageView iv = get(convertView, ResourceUtil.getId("mts_service_outlets_city_item_icon"));
        // INVISIBLE rather than GONE, so the icon still takes up its layout space.
        if (!mHasIcon) {
            iv.setVisibility(View.INVISIBLE);
        }
        /* 加载数据 */
        tv.setText(mData.get(position).get("hanzi"));
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // For example, pinyin values "beijing", "Baoding", "" and "shanghai" give sections [b, #,
        // s]. "Baoding" counts as b because matching ignores case, and the first spelling seen is
        // kept.
        List<String> sections = new ArrayList<String>();
        if (mData != null && mData.size() > 0) {
            for (Map<String, String> city : mData) {
                String intial = city.get("pinyin");
                if (TextUtils.isEmpty(intial)) {
                    intial = "#";
                }
                intial = intial.substring(0, 1);
                boolean isAdded = false;
                for (String sec : sections) {
                    if (sec.equalsIgnoreCase(intial)) {
                        isAdded = true;
                        break;
                    }
                }
                if (!isAdded) {
                    sections.add(intial);
                }
            }
        }
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Out-of-range indexes, and any index while there is no data, give -1. Otherwise the first
        // row whose initial matches is returned; with the [b, #, s] example, index 2 gives
        // position 3. getSections is rebuilt twice here, each time with a full pass over the data.
        if (getSections().length > sectionIndex) {
            String sec = (String) getSections()[sectionIndex];
            int position = 0;
            for (Map<String, String> city : mData) {
                String intial = city.get("pinyin");
                if (TextUtils.isEmpty(intial)) {
                    intial = "#";
                }
                if (sec.equalsIgnoreCase(intial.substring(0, 1))) {
                    LogUtil.d("sectionIndex=" + sectionIndex + ";getPositionForSection=" + position);
                    return position;
                }
                position++;
            }
            return 1;
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (mData == null) {
            return -1;
        }
        // Positions past the end, and initials not found among the sections, give -1. With the [b,
        // #, s] example, position 1 ("Baoding") maps to section 0.
        if (getCount() > position) {
            Map<String, String> city = (Map<String, String>) mData.get(position);
            String intial = city.get("pinyin");
            if (TextUtils.isEmpty(intial)) {
                intial = "#";
            }
            Object[] obs = getSections();

            for (int i = 0; i < obs.length; i++) {
                if (((String) obs[i]).equalsIgnoreCase(intial.substring(0, 1))) {
                    LogUtil.d("position=" + position + ";getSectionForPosition=" + i);
                    return i;
                }
            }

            return -1;
        } else {
            return -1;
        }

    }

    /**
     * Keeps the caller's list by reference, so later changes to it appear only on the next
     * refresh.
     */
    public void setData(List<Map<String, String>> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @SuppressWarnings({ "unchecked", "cast" })
    <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
            view.setTag(viewHolder);
        }
        return (T) childView;
    }
}
