/*
 * Shows the customer-service dialog with two tabs, submit feedback and my feedback, and passes
 * picked images on to the submit form. initView sets the title, builds the tab list and gives it
 * to a TabPagerController that lives inside the tab_container view. A picker result with request
 * code 2 starts a CursorLoader that looks up the file path behind the returned URI. If that path
 * names an existing file, the path is sent as event 5 through EventCenter, the event
 * SubmitFeedbackFragment's image callback handles. onDestroy tears down the tab fragments through
 * the same controller.
 */
package com.obtatec.gamesdk.business.help;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.obtatec.gamesdk.business.core.model.TabItem;
import com.obtatec.gamesdk.business.core.ui.TabPagerController;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;
import com.obtatec.gameservice.utils.GameUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 客服界面的主页面，包含提交反馈和我的反馈两个标签页。
 */
public class CustomerServiceFragment extends DialogThemeBaseFragment {
    
    /**
     * Created in initList during initView; onDestroy uses it and relies on initView having run.
     */
    private TabPagerController contentHelper;

    @Override
    protected int getLayoutId() {
        return FloatResources.Layouts.fragment_customer_service;
    }
    
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setTitle(GameUtils.getString4(FloatResources.Strings.customer_service_title));
        initList();
    }
    
    private void initList() {
        ArrayList<TabItem> items = buildMenuItems();
        // The pager is attached to the tab_container child of the inflated root, not to the root
        // itself.
        View rootView = this.rootView.findViewById(FloatResources.Ids.tab_container);
        contentHelper = new TabPagerController(activity, rootView, items);
        contentHelper.refresh();
    }
    
    private ArrayList<TabItem> buildMenuItems() {
        ArrayList<TabItem> items = new ArrayList<>();
        // Each TabItem pairs a display title with a view name string, and the list order is the
        // order handed to the controller.
        items.add(new TabItem(getString(FloatResources.Strings.submit_feedback), "SubmitFeedbackView"));
        items.add(new TabItem(getString(FloatResources.Strings.my_feedback), "MyFeedbackView"));
        return items;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择图片返回
        if (2 == requestCode && data != null) {
            // resultCode is not checked, so any request-2 result that carries a data intent is
            // looked up.
            loadImageFromIntent(data);
        }
        // The parent still gets every result after the image case has been handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 查询所选图片的文件路径，文件存在时发送事件
    private void loadImageFromIntent(Intent data) {
        // Captured as final so the anonymous callbacks can use it when the loader is created.
        final Uri uri = data.getData();
        LoaderManager.LoaderCallbacks<Cursor> callBacks = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                handleCursor(loader, cursor);
            }

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                String[] fileProjection = { MediaStore.Images.Media.DATA };
                // The projection asks only for the DATA column, which holds the image's
                // file-system path.
                return new CursorLoader(activity, uri, fileProjection, null, null, null);
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
                
            }
            
            public void handleCursor(Loader<Cursor> loader, Cursor cursor) {
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // An empty cursor makes moveToFirst false, so path stays null and no event is
                    // sent.
                    String path = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                    File file = path == null ? null : new File(path);
                    if (file != null && file.exists()) {
                        EventCenter.send(5, path);
                    }
                }
            }
        };
        // The loader id comes from the intent's hash code, so each new pick usually gets its own
        // id. initLoader reuses an existing loader only when the id matches.
        getLoaderManager().initLoader(data.hashCode(), null, callBacks);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the parent's own teardown.
        contentHelper.destroyFragments();
    }
}
