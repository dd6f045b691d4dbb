/*
 * Lays out the daily sign item labels in rows, wrapping when the next label would pass the
 * container width. setItems replaces all children with one view per item and requests layout.
 * onMeasure sizes the container from the children's measured sizes. onLayout splits the children
 * into rows, with rows and rowBreaks holding each row's views and height, then stacks the rows top
 * to bottom. setGiftAchieve changes one item's status and rebinds every label on the UI thread.
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示多行礼包标签项目的容器（类似流式布局）
 */
public class FlowLabelsView extends ViewGroup {

    /**
     * rows.get(i) and rowBreaks.get(i) describe the same row; both lists are rebuilt on each
     * onLayout.
     */
    private List<List<View>> rows = new ArrayList<List<View>>();
    private List<Integer> rowBreaks = new ArrayList<Integer>();
    /**
     * Own copy of the items, in the same order as the child views; setGiftAchieve relies on that
     * shared index.
     */
    private ArrayList<DailySignItem> items = new ArrayList<DailySignItem>();

    public FlowLabelsView(Context context) {
        super(context);
    }

    public FlowLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the widest line unless the mode is EXACTLY. Height adds a child's height at
        // each wrap, plus the last child's height. Example: a width of 300 with three children 120
        // wide and 50 high wraps at the third, giving a widest line of 240 and a height of 100.
        // With no children both are 0.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int count = getChildCount();
        int width = 0;
        int height = 0;
        int totalHeight = 0;
        int maxLineWidth = 0;

        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            // 计算每个子View的宽高大小
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            if (width + w > maxWidth) { // 换行
                maxLineWidth = Math.max(maxLineWidth, width);
                totalHeight += h;
                width = w;
            } else { // 不换行
                width = width + w;
            }
            if (i == count - 1) {
                totalHeight += h;
            }
        }
        // The last line never wraps, so its width is taken into maxLineWidth here.
        maxLineWidth = Math.max(maxLineWidth, width);
        width = (widthMode == MeasureSpec.EXACTLY) ? maxWidth : maxLineWidth;
        height = (heightMode == MeasureSpec.EXACTLY) ? maxHeight : totalHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clearing first keeps rows from earlier passes out of this layout.
        rows.clear();
        rowBreaks.clear();

        // 切割每个行
        splitRows();

        // 布局每行的容器
        layoutAllRows();
    }

    /**
     * Walks the children in order and starts a new row when the next one, margins included, would
     * pass the container width. Each row's height is its tallest child plus margins. The last row
     * is stored after the loop, so at least one row always exists, even with no children.
     */
    private void splitRows() {
        int width = getWidth(); // ViewGroup 自身的宽
        int lineWidth = 0;
        int lineHeight = 0;

        ArrayList<View> rowViews = new ArrayList<View>(); // 当前行的View
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > width) { // 换行
                rowBreaks.add(lineHeight); // 保存行高
                rows.add(rowViews); // 保存行信息

                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineWidth = 0; // 重置行宽
                rowViews = new ArrayList<View>(); // 重置行的 Views
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;

            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            rowViews.add(child);
        }

        rowBreaks.add(lineHeight);
        rows.add(rowViews);
    }

    private void layoutAllRows() {
        final int count = rows.size();
        List<View> rowViews;
        int rowTop = 0;
        int rowHeight;
        for (int i = 0; i < count; i++) {
            rowViews = rows.get(i);
            rowHeight = rowBreaks.get(i);
            // Every row starts at left 0; layoutRow adds the left padding itself.
            layoutRow(rowViews, 0, rowTop);

            rowTop += rowHeight;
        }
    }

    /**
     * Places children left to right from rowLeft, and GONE children take no space. When rowLeft is
     * still 0, the padding dimension is added before the first visible child, so every row is
     * indented by the same amount.
     */
    private void layoutRow(List<View> rowViews, int rowLeft, int rowTop) {
        for (int j = 0; j < rowViews.size(); j++) {
            View child = rowViews.get(j);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            if (rowLeft == 0) {
            	rowLeft += GameUtils.getDimensionPixelSize2(FloatResources.Dimens.flow_labels_padding_left);
            }

            int lc = rowLeft + lp.leftMargin;
            int tc = rowTop + lp.topMargin;
            int rc = lc + child.getMeasuredWidth();
            int bc = tc + child.getMeasuredHeight();

            child.layout(lc, tc, rc, bc);

            // 更新当前行的左边位置
            rowLeft += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
    }

    /**
     * Required because every measure and layout pass casts child params to MarginLayoutParams.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public void setItems(ArrayList<DailySignItem> items) {
        // A null or empty list leaves the current labels untouched.
        if (items == null || items.size() == 0) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);

        // All children share this one params object: square at flow_label_size, with only a left
        // and a top margin.
        MarginLayoutParams params = new MarginLayoutParams(GameUtils.getDimensionPixelSize2(FloatResources.Dimens.flow_label_size), GameUtils.getDimensionPixelSize2(FloatResources.Dimens.flow_label_size));
        params.leftMargin = GameUtils.getDimensionPixelSize2(FloatResources.Dimens.flow_label_margin);
        params.rightMargin = 0;
        params.topMargin = GameUtils.getDimensionPixelSize2(FloatResources.Dimens.flow_label_margin);
        params.bottomMargin = 0;

        removeAllViews();
        View child;
        for (DailySignItem item : this.items) {
            child = createItemView(item);
            addView(child, params);
        }

        requestLayout();
    }

    private View createItemView(DailySignItem item) {
        DailySignItemView result;
        LayoutInflater inflater = GameUtils.getLayoutInflater();
        result = (DailySignItemView) inflater.inflate(FloatResources.Layouts.daily_sign_item, null);
        result.bindItem(item);
        return result;
    }

    /**
     * Sets status "2" on the first item whose prizeNo matches; with no match, nothing changes.
     * Each child is then rebound to the item at the same index through runOnUiThread, which works
     * because setItems added the children in item order.
     */
    public void setGiftAchieve(int prizeNo) {
        for (DailySignItem item : this.items) {
            if (prizeNo == item.prizeNo) {
                item.status = "2";
                break;
            }
        }

        GameServiceManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 本函数应该在主线程中调用！
                final int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    DailySignItemView child = (DailySignItemView) getChildAt(i);
                    child.bindItem(items.get(i));
                }
            }
        });
    }
}
