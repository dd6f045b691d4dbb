/*
 * Feedback form: the user enters content and a contact, may attach an image, and submits. Submit
 * is enabled only while both fields hold text, and the content watcher removes characters that
 * GameUtils.isValidXmlChar rejects from newly typed text. Tapping the image button registers
 * imageCallback for event 5 and then opens the picker; the event's path is decoded into a preview.
 * Submit posts the text on a background thread. On success, showResult resets the form and
 * invalidates FeedbackCache, and any image is scaled into the cache directory and uploaded under
 * the same tag. The contact rows (phone, QQ, version, info, guardianship) are filled from
 * CacheCleaner, and the first four are hidden when their value is empty.
 */
package com.obtatec.gamesdk.business.help;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.business.core.ui.BaseFragment;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.bitmap.BitmapCache;
import com.obtatec.gameservice.bitmap.BitmapCompressor;
import com.obtatec.gameservice.bitmap.CacheCleaner;
import com.obtatec.gameservice.bitmap.ImagePicker;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.keymap.StatisHelper;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.SdkVersionInfo;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obtatec.gameservice.utils.TimerUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.permission.PermissionCallback;
import com.obtatec.permission.PermissionChecker;
import com.obtatec.permission.Permissions;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SubmitFeedbackFragment extends BaseFragment {

    private EditText contentInput; // 内容输入框
    private EditText contactInput; // 联系方式输入框
    private View imagePickButton; // 及时反馈图片按钮
    private ImageView imagePreview; // 图片预览
    private View removeImageButton; // 删除图片按钮
    private Button submitButton; // 提交按钮
    private View progressView; // 正在提交
    /**
     * Set by showImage; removal sets it to null and resetForm to an empty string, and the submit
     * path treats both as no image.
     */
    private String imagePath; // 使用的图片路径
    /**
     * Recycled before a new preview replaces it, on removal and in releaseResources.
     */
    private Bitmap imageBitmap; // 预览图片
    /**
     * Time of the last submit tap; showResult passes it with 300 ms to TimerUtils.runAfter.
     */
    private long submitStartTime;
    /**
     * Together with lastTapTime, counts quick taps on the version row.
     */
    private int tapCount;
    private long lastTapTime;
    /**
     * Kept so onCreateView inflates and wires the layout once and returns the same view on later
     * calls.
     */
    private View rootView;
    
    // 设置提交按钮是否可用
    public void updateSubmitState() {
        // Both the content and the contact must be non-empty; either one empty disables the
        // button.
        if (!TextUtils.isEmpty(contentInput.getText())  && !TextUtils.isEmpty(contactInput.getText())) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }
    
    private TextWatcher contentWatcher = new TextWatcher() {
        // Position and length of the most recent change, recorded in onTextChanged for
        // afterTextChanged to check.
        int startPos;
        int changeCount;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            startPos = start;
            changeCount = count;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 删除新输入内容中的非法字符
            String content = s.toString();
            StringBuffer construct = new StringBuffer(content);
            int deleteCount = 0;
            // Only the changeCount characters inserted at startPos are checked, not the whole
            // text.
            for (int i = 0; i < changeCount; i++ ) {
                char ch = content.charAt(startPos + i);
                if (!GameUtils.isValidXmlChar(ch)) {
                    // Each deletion shifts later characters in construct one place left, so
                    // deleteCount corrects the index. Example: typing aXbY at 0 with X and Y
                    // invalid deletes X at 1, then Y at 3-1=2, which leaves ab.
                    construct.deleteCharAt(startPos + i - deleteCount);
                    deleteCount++;
                }
            }
            // 由于在回调中更改Text，因此在afterChanage中处理是安全的，保证程序不会出现死循环
            if (0 != deleteCount) {
                // Puts the cursor after the kept inserted characters: startPos 0, changeCount 4
                // and deleteCount 2 give 2.
                int newSelection = startPos + changeCount - deleteCount;
                // setText runs this watcher again with the whole cleaned text as the change. That
                // text has no invalid characters, so the second pass deletes nothing and does not
                // call setText.
                contentInput.setText(construct);
                contentInput.setSelection(newSelection);
            }
            
            // Runs on every edit, including the re-entered pass after cleaning.
            updateSubmitState();
        }
    };
    
    private TextWatcher contactWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Contact edits check the button state just as content edits do.
            updateSubmitState();
        }
    };

    private EventCallback imageCallback = new EventCallback() {
        @Override
        public void onEvent(int id, Object... arg) {
            // Only event 5 is handled; its first argument is the image file path.
            if (5 == id) {
                String imagePath = (String) arg[0];
                showImage(imagePath);
            }
        }
    };

    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == FloatResources.Ids.phone_item) {
                // Uses the same CacheCleaner values that decided whether these rows are shown.
                Navigator.dialNumber(activity, CacheCleaner.getServicePhone());
            } else if (id == FloatResources.Ids.qq_item) {
                Navigator.openQqChat(activity, CacheCleaner.getServiceQq());
            } else if (id == FloatResources.Ids.guardianship_item) {
                StatisHelper.getInstance().sendEvent("帮助", "点击家长监护");
                Navigator.openWebView(activity, "http://feedback-service.example/Guardianship/index",
                        FloatResources.Strings.guardianship);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state is applied only on the first inflate; later calls return the cached view
        // unchanged.
        if (null == rootView) {
            rootView = GameUtils.getLayoutInflater().inflate(FloatResources.Layouts.fragment_submit_feedback, null);
            setupView(rootView);
            restoreImage(savedInstanceState);
        }
        return rootView;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when an image is attached; restoreImage shows it again on re-creation.
        if (!TextUtils.isEmpty(imagePath)) {
            outState.putString("imagePath", imagePath);
        }
    }
    
    private void restoreImage(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            String imagePath = savedInstanceState.getString("imagePath");
            if (!TextUtils.isEmpty(imagePath)) {
                showImage(imagePath);
            }
        }
    }
    
    private void setupView(View rootView) {
        bindViews(rootView);
        setupViews();
        setupListeners();
    }

    @Override
    public void releaseResources() {
        // Only the preview bitmap is freed here.
        GameUtils.recycleBitmap(imageBitmap);
    }

    private void bindViews(View rootView) {
        contentInput = (EditText) rootView.findViewById(FloatResources.Ids.feedback_content);
        contactInput = (EditText) rootView.findViewById(FloatResources.Ids.feedback_contact);
        imagePickButton = rootView.findViewById(FloatResources.Ids.pick_image);
        imagePreview = (ImageView) rootView.findViewById(FloatResources.Ids.image_preview);
        removeImageButton = rootView.findViewById(FloatResources.Ids.remove_image);
        submitButton = (Button) rootView.findViewById(FloatResources.Ids.submit_button);
        progressView = rootView.findViewById(FloatResources.Ids.submit_progress);
    }

    private void setupViews() {
        setupHint();
        setupPhoneItem();
        setupVersionItem();
        setupEmailItem();
        setupInfoItem();
        setupGuardianItem();
    }

    private void setupHint() {
        String hint = CacheCleaner.getFeedbackHint();
        // With an empty hint the layout's own hint stays.
        if (!hint.isEmpty()) {
            contentInput.setHint(hint);
        }
    }

    private void setupListeners() {
        contentInput.addTextChangedListener(contentWatcher);
        contactInput.addTextChangedListener(contactWatcher);
        
        // 设置OnClickListener
        imagePickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start listening image events
                EventCenter.registerSticky(imageCallback, 5);
                // Registering before the picker opens lets the path event sent afterwards reach
                // imageCallback.
                ImagePicker.pickImage(activity);
            }
        });
        
        imagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an image path, tapping the preview does nothing.
                if (imagePath != null) {
                    PermissionChecker checker = PermissionChecker.getInstance();
                    // Checks read access with the service context and opens the image at once when
                    // access is granted; otherwise it requests the storage permissions with
                    // request code 255 and opens the image only in the granted callback.
                    if (checker.hasPermission(GameServiceManager.getInstance().getContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        openImage();
                    } else {
                        checker.requestPermissions(activity, new PermissionCallback() {
                            @Override
                            public void onPermissionsGranted(int requestCode, List<String> perms) {
                                openImage();
                            }

                            @Override
                            public void onPermissionsDenied(int requestCode, List<String> perms) {
                                // When access is refused, the user sees a toast and the image is
                                // not opened.
                                ToastUtils.postText(GameUtils.getString4(CommonRes.StringKeys.no_storage_permission));
                                LogUtils.logDebug("SubmitFeedbackFragment", "not have WRITE_EXTERNAL_STORAGE, pick image failed");
                            }
                        }, 255,
                                Permissions.getStoragePermissions());

                    }
                }
            }
        });
        
        removeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the path means a later submit uploads no image.
                imagePath = null;
                GameUtils.recycleBitmap(imageBitmap);
                imagePreview.setVisibility(View.GONE);
                removeImageButton.setVisibility(View.GONE);
            }
        });
        
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
    }

    private void openImage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The stored path is opened as a file URI for any app that can show images; a failure
        // there shows a toast.
        intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
        try {
            GameUtils.startActivitySafely(activity, intent);
        } catch (Exception e) {
            ToastUtils.showResourceText(FloatResources.Strings.open_image_failed);
        }
    }

    private void showImage(String imagePath) {
        this.imagePath = imagePath;
        // Decoded at the preview size in both width and height to limit memory.
        int size = GameUtils.getDimensionPixelSize2(FloatResources.Dimens.feedback_preview_size);
        Bitmap bitmap = BitmapCompressor.decodeSampledBitmap(this.imagePath, size, size);
        // The old bitmap is recycled only once a new one has decoded, so a failed decode leaves
        // the current preview in place.
        if (null != bitmap) {
            GameUtils.recycleBitmap(imageBitmap);
            imageBitmap = bitmap;
            imagePreview.setVisibility(View.VISIBLE);
            imagePreview.setImageBitmap(imageBitmap);
            removeImageButton.setVisibility(View.VISIBLE);
        }
    }

    private void submitFeedback() {
        // Without a network the form stays enabled and nothing is sent.
        if (!GameUtils.isNetworkConnected()) {
            ToastUtils.showResourceText(CommonRes.StringKeys.network_unavailable);
            return;
        }
        
        // Recorded before the button switches to its submitting state, so the result delay is
        // measured from the tap.
        submitStartTime = System.currentTimeMillis();
        showSubmitting();
        StatisHelper.getInstance().sendEvent("帮助", "点击提交");
        
        // Millisecond timestamp that identifies this submission; the text post and any later image
        // upload both send it.
        final String tag = String.valueOf(System.currentTimeMillis());
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                map.put("account", AccountInfo2.getAccountId());
                map.put("uuid", AccountInfo2.getUuid());
                map.put("content", contentInput.getText().toString());
                map.put("qq", contactInput.getText().toString());
                // The one contact field is sent under both the qq and phone keys.
                map.put("phone", contactInput.getText().toString());
                map.put("gamePackage", GameConfig.getGamePackage());
                map.put("tag", tag);
                String response = HttpUtils.post("https://feedback-service.example/api/Sdk_Feedback/addFeedback", map);
                // An invalid response is reported as failure without being parsed.
                if (HttpUtils.isValidResponse(response)) {
                    handleSubmitResult(response, tag);
                } else {
                    showResult(false);
                }
            }
        });
    }

    private void handleSubmitResult(String response, String tag) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing success field reads as false and counts as failure.
            boolean isSuccess = jsonObject.optBoolean("success");
            // 统计提交结果
            String state = isSuccess ? "成功" : "失败";
            StatisHelper.getInstance().sendEventWithParam("帮助", "提交状态", "状态", state);
            if (isSuccess) {
                // The path is copied now because showResult's success path runs later and calls
                // resetForm, which clears imagePath.
                String toUploadImagePath = imagePath;
                showResult(true);
                // The image goes up after success has been reported; if attaching throws, a
                // failure result follows the success one.
                attachImageSafely(tag, toUploadImagePath);
            } else {
                showResult(false);
            }
        } catch (Exception e) {
            showResult(false);
        }
    }

    private void attachImageSafely(String tag, String toUploadImagePath) {
        try {
            attachImage(tag, toUploadImagePath);
        } catch (Exception e) {
            showResult(false);
        }
    }

    private void attachImage(String tag, String toUploadImagePath) {
        // An empty or null path means nothing is uploaded.
        if (!TextUtils.isEmpty(toUploadImagePath)) {
            File cacheDir = BitmapCache.getCacheDir();
            if (null == cacheDir) {
                // Without a cache directory, only a toast is shown; the text feedback has already
                // been saved.
                ToastUtils.showResourceText(CommonRes.StringKeys.cache_dir_unavailable);
                return;
            }
            // Every submission writes to the same feedback.jpg file in the cache directory.
            File file = new File(cacheDir.getPath(), "feedback.jpg");
            // The upload happens only if saveScaledBitmap reports that it wrote the scaled file.
            if (BitmapCompressor.saveScaledBitmap(toUploadImagePath, file, 1080, 1920, 512000L)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("account", AccountInfo2.getAccountId());
                map.put("uuid", AccountInfo2.getUuid());
                map.put("gamePackage", GameConfig.getGamePackage());
                // The same tag as the text post goes with the image.
                map.put("tag", tag);
                HttpUtils.upload("https://feedback-service.example/api/Sdk_Feedback/attach", map, file.getPath());
            }
        }
    }

    private void resetForm() {
        contentInput.setText("");
        contactInput.setText("");
        // The path becomes an empty string; the submit path's isEmpty checks treat that as no
        // image.
        imagePath = "";
        imagePreview.setVisibility(View.GONE);
        removeImageButton.setVisibility(View.GONE);
    }
    
    private void showSubmitting() { // 同时禁用“提交”按钮
        // The label is cleared while the progress view is shown, and the button stays disabled
        // until hideSubmitting.
        submitButton.setText("");
        submitButton.setEnabled(false);
        progressView.setVisibility(View.VISIBLE);
    }

    private void hideSubmitting() {
        submitButton.setText(FloatResources.Strings.submit);
        submitButton.setEnabled(true);
        progressView.setVisibility(View.GONE);
    }

    private void showResult(final boolean success) {
        // Called from the background submit thread; the callback runs via TimerUtils, timed from
        // submitStartTime with 300 ms.
        TimerUtils.runAfter(submitStartTime, 300L, new TimerUtils.Callback() {
            @Override
            public void run() {
                hideSubmitting();
                if (success) { // 成功：清空表单
                    resetForm();
                    // Marks the cache after a success; MyFeedbackView reloads in onShow when
                    // FeedbackCache.isNeedRefresh is true.
                    FeedbackCache.invalidate();
                    ToastUtils.showResourceText(FloatResources.Strings.feedback_submit_success);
                } else {
                    ToastUtils.showResourceText(FloatResources.Strings.feedback_submit_failed);
                }
            }
        });
    }

    private void setupPhoneItem() {
        View phone = rootView.findViewById(FloatResources.Ids.phone_item);
        String phoneNumber = CacheCleaner.getServicePhone();
        // No service number means the row is hidden and gets no click listener.
        if (TextUtils.isEmpty(phoneNumber)) {
            phone.setVisibility(View.GONE);
        } else {
            GameUtils.setImageResource(phone, FloatResources.Ids.item_icon, FloatResources.Drawables.ic_phone);
            GameUtils.setTextResource(phone, FloatResources.Ids.item_title, FloatResources.Strings.service_phone);
            GameUtils.setTextViewText(phone, FloatResources.Ids.item_value, phoneNumber);
            phone.setOnClickListener(menuClickListener);
        }
    }

    private void setupEmailItem() {
        View qq = rootView.findViewById(FloatResources.Ids.qq_item);
        String qqId = CacheCleaner.getServiceQq();
        // No QQ id means the row is hidden and gets no click listener.
        if (TextUtils.isEmpty(qqId)) {
            qq.setVisibility(View.GONE);
        } else {
            GameUtils.setImageResource(qq, FloatResources.Ids.item_icon, FloatResources.Drawables.ic_qq);
            GameUtils.setTextResource(qq, FloatResources.Ids.item_title, FloatResources.Strings.service_qq);
            GameUtils.setTextViewText(qq, FloatResources.Ids.item_value, qqId);
            qq.setOnClickListener(menuClickListener);
        }
    }

    private void setupVersionItem() {
        View version = rootView.findViewById(FloatResources.Ids.version_item);
        String versionText = CacheCleaner.getVersionText();
        // No version text means the row is hidden, so the tap counter is never reached.
        if (TextUtils.isEmpty(versionText)) {
            version.setVisibility(View.GONE);
        } else {
            GameUtils.setImageResource(version, FloatResources.Ids.item_icon, FloatResources.Drawables.ic_version);
            GameUtils.setTextResource(version, FloatResources.Ids.item_title, FloatResources.Strings.version);
            TextView tip = (TextView) version.findViewById(FloatResources.Ids.item_value);
            tip.setText(versionText);
            tip.setTextColor(GameUtils.getColor2(FloatResources.Colors.item_value_color));
            version.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps less than 500 ms apart count up; once three taps have counted, the next
                    // quick tap shows the version name. Example: taps at 0, 200, 400 and 600 ms
                    // count 1, 2, 3, and the fourth shows the toast. A gap of 500 ms or more
                    // resets both values and does not count that tap.
                    if (0 == lastTapTime) {
                        tapCount++;
                        lastTapTime = System.currentTimeMillis();
                    } else if (System.currentTimeMillis() - lastTapTime < 500) {
                        if (tapCount >= 3) {
                            ToastUtils.postText(SdkVersionInfo.getInstance().getVersionName());
                        } else {
                            tapCount++;
                            lastTapTime = System.currentTimeMillis();
                        }
                    } else {
                        tapCount = 0;
                        lastTapTime = 0;
                    }
                }
            });
        }
    }

    private void setupInfoItem() {
        View info = rootView.findViewById(FloatResources.Ids.info_item);
        String infoText = CacheCleaner.getServiceInfo();
        // No info text means the row is hidden.
        if (TextUtils.isEmpty(infoText)) {
            info.setVisibility(View.GONE);
        } else {
            GameUtils.setImageResource(info, FloatResources.Ids.item_icon, FloatResources.Drawables.ic_info);
            GameUtils.setTextResource(info, FloatResources.Ids.item_title, FloatResources.Strings.service_info);
            TextView tip = (TextView) info.findViewById(FloatResources.Ids.item_value);
            tip.setTextColor(GameUtils.getColor2(FloatResources.Colors.item_value_color));
            tip.setText(infoText);
        }
    }

    private void setupGuardianItem() {
        View guardian = rootView.findViewById(FloatResources.Ids.guardianship_item);
        // The guardianship row is always shown, with a fixed label and a click that opens its web
        // page.
        GameUtils.setImageResource(guardian, FloatResources.Ids.item_icon, FloatResources.Drawables.ic_guardianship);
        GameUtils.setTextResource(guardian, FloatResources.Ids.item_title, FloatResources.Strings.guardianship);
        TextView tip = (TextView) guardian.findViewById(FloatResources.Ids.item_value);
        tip.setText("申请监护");
        guardian.setOnClickListener(menuClickListener);
    }
}
