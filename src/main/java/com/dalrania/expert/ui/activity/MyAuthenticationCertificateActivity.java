/*
 * Lets an expert pick one identity-card photo and up to three credential photos, upload them to
 * object storage and submit the resulting URLs. Each pick uses a request code that doubles as the
 * slot number; the preview shows the original file while a compressed copy's path is stored for
 * upload. Submitting uploads all stored paths as one batch, matches returned URLs to slots by file
 * name and passes them to the presenter. Query results fill slots from server URLs and switch to
 * update mode unless approved; uploadSuccess re-queries, then leaves, logging in first when a
 * phone was passed.
 */
package com.dalrania.expert.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alibaba.sdk.android.oss.storage.TaskHandler;
import com.dalrania.expert.R;
import com.dalrania.expert.app.App;
import com.dalrania.expert.event.CloseLoginEvent;
import com.dalrania.expert.event.RefreshAuthStatusEvent;
import com.dalrania.expert.event.RegisterCompleteEvent;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.pojo.model.AccountBeanBuilder;
import com.dalrania.expert.pojo.response.AccountResponse;
import com.dalrania.expert.pojo.response.QueryAuthResponse;
import com.dalrania.expert.presenter.IAuthDocPresenter;
import com.dalrania.expert.presenter.impl.AuthDocPresenter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IAuthDocAty;
import com.dalrania.expert.ui.widget.AlwaysMarqueeTextView;
import com.dalrania.expert.utils.C;
import com.dalrania.expert.utils.Dialog.DownLoadDialog;
import com.dalrania.expert.utils.DialogUtils;
import com.dalrania.expert.utils.WhiteName;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.net.CommonApiUtils;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.BitmapHelper;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.utils.PropertiesAnimUtils;
import com.dalrania.library.widgets.MaterialDialog;
import com.dalrania.library.widgets.multiImageSelector.MultiImageSelectorActivity;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Call;

import rx.Observable;
import rx.Subscriber;

/**
 * Description：我的认证界面
 */

public class MyAuthenticationCertificateActivity extends BaseSwipeBackActivity implements IAuthDocAty {

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    /**
     * Starts the screen from a context that need not be an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is set; finishGoMainAty is true, so finish() later opens
     * MainActivity.
     */
    public static void startAtyForPush(Context context, int expertId) {
        Bundle bundle = new Bundle();
        bundle.putInt("expertID", expertId); //专家ID
        bundle.putBoolean("finishGoMainAty", true); //finish时是否跳转主页

        Intent intent = new Intent(context, MyAuthenticationCertificateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }


    /**
     * Request codes for the image picker; the same values name the slots in setImagePath,
     * onActivityResult and nextImageSlot, so they must stay distinct.
     */
    public static final int REQUEST_IDCard = 1;
    public static final int REQUEST_Credential1 = 2;
    public static final int REQUEST_Credential2 = 3;
    public static final int REQUEST_Credential3 = 4;

    @Bind(R.id.tv_authentication_detail)//认证资料标题描述
            TextView detailText;
    @Bind(R.id.amt)
    AlwaysMarqueeTextView tipText;

    @Bind(R.id.takeIdCard)
    LinearLayout takeIdCardLayout;
    @Bind(R.id.IdCardIV)
    ImageView idCardImage;
    @Bind(R.id.IdCardItem)
    LinearLayout idCardItem;
    @Bind(R.id.Credentials1IV)
    ImageView credentials1Image;
    @Bind(R.id.Credentials1Item)
    LinearLayout credentials1Item;
    @Bind(R.id.Credentials2IV)
    ImageView credentials2Image;
    @Bind(R.id.Credentials2Item)
    LinearLayout credentials2Item;
    @Bind(R.id.Credentials3IV)
    ImageView credentials3Image;
    @Bind(R.id.Credentials3Item)
    LinearLayout credentials3Item;
    @Bind(R.id.TakeCredentials)
    LinearLayout takeCredentialsItem;
    @Bind(R.id.CredentialsLayout)
    LinearLayout credentialsLayout;
    /**
     * Same three views as credentials1Item to credentials3Item, indexed 0 to 2 in that order;
     * nextImageSlot depends on that order.
     */
    @Bind({R.id.Credentials1Item, R.id.Credentials2Item, R.id.Credentials3Item})
    List<View> credentialItems;
    @Bind(R.id.tipLayout)
    FrameLayout tipLayout;
    @Bind(R.id.certText)
    TextView certText;

    /**
     * Progress dialog of the current upload batch; dismissing it cancels that batch's uploads.
     */
    DownLoadDialog progressDialog;
    IAuthDocPresenter presenter;
    /**
     * insert requires an identity card and a first credential before uploading. update is set in
     * querySuccess for any status but the approved one; it uploads whatever is present and keeps
     * the server URLs for slots not replaced.
     */
    public enum Operate {
        insert,
        update;
    }

    boolean finishGoMainAty;
    @Bind({R.id.arrow, R.id.arrow_11111, R.id.arrow_2222222, R.id.arrow_2})
    List<ImageView> arrows;
    /**
     * Shared by all uploads in one batch. It is compared with the batch size and reset to 0 when
     * a batch starts and once all have succeeded.
     */
    private int uploadedCount; //上传的图片数量
    /**
     * Handlers of the uploads in the current batch. A new list is made for each batch.
     */
    private List<TaskHandler> uploadHandlers = new ArrayList<>();
    /**
     * Set only from extras; a non-empty phone makes leaving the screen log in with phone and
     * validateCode instead of just finishing.
     */
    private String phone;
    private int expertId;
    private int validateCode;
    private Call<AccountResponse> loginCall;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // expertId defaults to -1 and validateCode to 0 when absent; phone stays null, which makes
        // returnToPrevious simply finish.
        expertId = extras.getInt("expertID",-1);
        finishGoMainAty = extras.getBoolean("finishGoMainAty", false);
        validateCode = extras.getInt("validateCode");
        phone=extras.getString("phone");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_authentication_certificate;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        presenter = new AuthDocPresenter(this);

        // The string resource is parsed as HTML so its markup is rendered.
        detailText.setText(Html.fromHtml(getString(R.string.my_authentication_certificate)));
        // All slots are hidden before the query, so only slots the server returns or the user
        // fills become visible.
        initCredentialViews();
        presenter.queryAuthStatus(expertId);
        // Toolbar navigation goes through returnToPrevious, so it performs the same
        // login-or-finish exit as a completed upload.
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnToPrevious();
                }
            });
        }
    }

    /**
     * With a phone number, login decides the exit: success opens the main screen, and an error or
     * refusal message finishes with a RegisterCompleteEvent. Without a phone number the screen
     * simply finishes.
     */
    private  void returnToPrevious() {
        if(!TextUtils.isEmpty(phone)) {
            login(1, phone, (String) Hawk.get(C.XinGeToken),validateCode+"");
        } else {
            finish();
        }
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * takeIdCard and IdCardItem both pick the identity-card image; TakeCredentials fills the first
     * free credential slot found by nextImageSlot and does nothing when that returns -1.
     */
    @OnClick({R.id.takeIdCard, R.id.IdCardItem, R.id.Credentials1Item, R.id.Credentials2Item, R.id.Credentials3Item, R.id.TakeCredentials})
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.takeIdCard:
                AddImg(REQUEST_IDCard);
                break;
            case R.id.IdCardItem:
                AddImg(REQUEST_IDCard);
                break;
            case R.id.Credentials1Item:
                AddImg(REQUEST_Credential1);
                break;
            case R.id.Credentials2Item:
                AddImg(REQUEST_Credential2);
                break;
            case R.id.Credentials3Item:
                AddImg(REQUEST_Credential3);
                break;
            case R.id.TakeCredentials:
                // Visibility does not change between the two calls, so both return the same slot.
                if (-1 != nextImageSlot()) //有空白区域
                    AddImg(nextImageSlot());
                break;
        }
    }

    /**
     * Only the second and third credentials can be deleted; returning true consumes the long press
     * so no click follows it.
     */
    @OnLongClick({R.id.Credentials2Item,R.id.Credentials3Item})
    public boolean onItemLongClick(View view) {
        switch (view.getId()) {
            case R.id.Credentials2Item:
                showDeleteConfirmDialog(credentials2Item);
                break;
            case R.id.Credentials3Item:
                showDeleteConfirmDialog(credentials3Item);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Any dismissal, including cancel or a tap outside, recomputes the credential section through
     * the dismiss listener; the positive button reaches it after hiding the item.
     */
    void showDeleteConfirmDialog(final View targetView) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(mContext);
        mMaterialDialog
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        updateCredentialsVisibility();
                    }
                })
                .setMessage("是否删除此条目")
                .setTitle("消息提示")
                .setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                })
                .setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing both the local path and the server URL keeps the deleted slot
                        // out of the next upload list and out of the update-mode prefill.
                        targetView.setVisibility(View.GONE);
                        switch (targetView.getId()) {
                            case R.id.Credentials2Item:
                                credentials2Path = null;
                                savedCredentials2Url = null;
                                break;
                            case R.id.Credentials3Item:
                                credentials3Path = null;
                                savedCredentials3Url = null;
                                break;
                        }
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.show();
    }

    /**
     * 空白区域
     */
    private int nextImageSlot() {
        // Maps the visibility of credential items 1 to 3 to the slot to fill. For example, item 1
        // visible, 2 gone and 3 visible gives REQUEST_Credential2 (3). All visible, or item 1 gone
        // while another is visible, gives -1.
        if (credentialItems.get(0).getVisibility() == View.GONE
                && credentialItems.get(1).getVisibility() == View.GONE
                && credentialItems.get(2).getVisibility() == View.GONE) {
            return REQUEST_Credential1;
        }
        if (credentialItems.get(0).getVisibility() == View.VISIBLE
                && credentialItems.get(1).getVisibility() == View.GONE
                && credentialItems.get(2).getVisibility() == View.GONE) {
            return REQUEST_Credential2;
        }
        if (credentialItems.get(0).getVisibility() == View.VISIBLE
                && credentialItems.get(1).getVisibility() == View.VISIBLE
                && credentialItems.get(2).getVisibility() == View.GONE) {
            return REQUEST_Credential3;
        }
        if (credentialItems.get(0).getVisibility() == View.VISIBLE
                && credentialItems.get(1).getVisibility() == View.GONE
                && credentialItems.get(2).getVisibility() == View.VISIBLE) {
            return REQUEST_Credential2;
        }
        return -1;
    }

    /**
     * 添加图片
     */
    public void AddImg(int REQUEST_CODE) {
        // Opens a single-image picker with the camera offered; the request code that comes back in
        // onActivityResult is the slot to fill.
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 1); //限制单选
        // 选择模式
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick leaves the slot unchanged.
        if (data == null || resultCode != RESULT_OK)
            return;

        // Only the first entry is read, since the picker allows a single selection.
        String path = data.getStringArrayListExtra("select_result").get(0);

        // Compression stores its output path through setImagePath, while the preview below uses
        // the original path; the upload later sends the stored compressed copy.
        compressImage(requestCode, path);

        switch (requestCode) {
            case REQUEST_IDCard:
                if (!TextUtils.isEmpty(path)) {
                    Logger.d("本地选中的身份证路径：" + path);
                    showImage(idCardItem, idCardImage, path, true);
                    // Once the identity-card item is visible, its take button is hidden.
                    updateIdCardVisibility();
                }
                break;
            case REQUEST_Credential1:
                if (!TextUtils.isEmpty(path)) {
                    showImage(credentials1Item, credentials1Image, path, true);
                    updateCredentialsVisibility();
                }
                break;
            case REQUEST_Credential2:
                if (!TextUtils.isEmpty(path)) {
                    showImage(credentials2Item, credentials2Image, path, true);
                    updateCredentialsVisibility();
                }
                break;
            case REQUEST_Credential3:
                if (!TextUtils.isEmpty(path)) {
                    showImage(credentials3Item, credentials3Image, path, true);
                    updateCredentialsVisibility();
                }
                break;
        }
    }

    /**
     * Writes a compressed copy via BitmapHelper under a name built from System.nanoTime() and
     * records its path for the slot given by index. An empty result is filtered out, so the slot
     * keeps its earlier path.
     */
    private void compressImage(final int index, final String path) {
        ApiManager.getObservable(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(BitmapHelper.Bitmap2NewFile(MyAuthenticationCertificateActivity.this, path, System.nanoTime() + ""));
            }
        }))
                .filter(MyAuthenticationCertificateActivity::isPathPresent)
                .subscribe(newPath -> setImagePath(index, newPath));
    }

    /**
     * Boolean return type fits the Rx filter predicate used in compressImage.
     */
    static Boolean isPathPresent(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Request codes other than the four slots are ignored.
     */
    void setImagePath(int index, String newPath) {
        switch (index) {
            case REQUEST_IDCard:
                idCardPath = newPath;
                break;
            case REQUEST_Credential1:
                credentials1Path = newPath;
                break;
            case REQUEST_Credential2:
                credentials2Path = newPath;
                break;
            case REQUEST_Credential3:
                credentials3Path = newPath;
                break;
        }
    }

    /**
     * Makes the item visible even when path is empty, in which case no image is loaded. Local
     * files bypass Picasso's memory cache for both reading and storing, so re-picking the same
     * file path redraws from disk; server URLs use normal caching.
     */
    private void showImage(LinearLayout item, ImageView imageView, String path, boolean isLocal) {
        item.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(path) && isLocal) {
            //本地路径
            Picasso.with(mContext)
                    .load(new File(path))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.image_error)
                    .error(R.mipmap.image_error)
                    .into(imageView);
        } else if (!TextUtils.isEmpty(path) && !isLocal) {
            //URL
            Picasso.with(mContext)
                    .load(path)
                    .placeholder(R.mipmap.image_error)
                    .error(R.mipmap.image_error)
                    .into(imageView);
        }
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    protected String getToolbarTitle() {
        return "认证资料";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        // The right toolbar action calls submitAuth.
        OnToolBarRightObject onToolBarRightObject = OnToolBarRightObject.getInstance(
                "提交", this::submitAuth
        );
        return onToolBarRightObject;
    }

    /**
     * In insert mode the identity-card and first-credential items must both be visible and both
     * compressed paths set; if the items are visible but a path is still empty, nothing happens
     * and no toast appears. Update mode uploads without checks, so an empty list submits only the
     * saved URLs.
     */
    void submitAuth(View v) {
        if (mode == Operate.insert) {
            if (idCardItem.getVisibility() == View.VISIBLE
                    && credentials1Item.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(idCardPath) && !TextUtils.isEmpty(credentials1Path))
                    uploadAllImages();
            } else {
                showToast("至少上传一张身份证和资格证");
            }
        } else {
            uploadAllImages();
        }
    }

    /**
     * URLs sent with the submission: seeded from the saved URLs in update mode, then overwritten
     * by upload results.
     */
    String idCardUrl;
    String credentials1Url;
    String credentials2Url;
    String credentials3Url;

    /**
     * URLs last returned by the status query; deleting a slot clears its entry.
     */
    String savedIdCardUrl;
    String savedCredentials1Url;
    String savedCredentials2Url;
    String savedCredentials3Url;

    /**
     * Resetting the counter and replacing the handler list starts a new batch; callbacks still
     * arriving from an earlier batch hold a different list and are ignored.
     */
    private void uploadAllImages() {
        uploadedCount = 0;
        uploadHandlers = new ArrayList<>();
        idCardUrl = null;
        credentials1Url = null;
        credentials2Url = null;
        credentials3Url = null;

        progressDialog = DialogUtils.showDownLoadDialog(this);
        progressDialog.setPercent(0, 100);

        // Only slots with a compressed local path are uploaded; for example, a new identity card
        // plus credential 2 gives two uploads with maxCount 2.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(idCardPath))
            list.add(idCardPath);
        if (!TextUtils.isEmpty(credentials1Path))
            list.add(credentials1Path);
        if (!TextUtils.isEmpty(credentials2Path))
            list.add(credentials2Path);
        if (!TextUtils.isEmpty(credentials3Path))
            list.add(credentials3Path);

        // Seeding happens before uploads start, so an uploaded file later overwrites its slot
        // while untouched slots keep the server URL.
        if (mode == Operate.update) {
            idCardUrl = !TextUtils.isEmpty(savedIdCardUrl) ? savedIdCardUrl : null;
            credentials1Url = !TextUtils.isEmpty(savedCredentials1Url) ? savedCredentials1Url : null;
            credentials2Url = !TextUtils.isEmpty(savedCredentials2Url) ? savedCredentials2Url : null;
            credentials3Url = !TextUtils.isEmpty(savedCredentials3Url) ? savedCredentials3Url : null;
        }

        // With nothing to upload, the URLs are submitted at once and the progress dialog stays
        // open until uploadSuccess or uploadError closes it.
        if (list.size() == 0) {
            submitAuthInfo();
        } else {
            for (int i = 0; i < list.size(); i++) {
                uploadImageFile(i, list.size(), list.get(i));
            }
        }
    }

    /**
     * Uploads one file under the object key expert/img/auth/ plus its file name; slot matching in
     * onSuccess relies on the returned URL ending in that same file name.
     */
    private void uploadImageFile(final int index, final int maxCount, String filePath) {
        String filename = getFileName(filePath);
        OSSBucket ossBucket = App.ossService.getOssBucket(App.bucketName);
        final OSSFile ossFile = App.ossService.getOssFile(ossBucket, "expert/img/auth/" + filename);
        // Captures the batch list this upload belongs to, both for the identity checks in the
        // callbacks and for cancelling.
        final List<TaskHandler> batchHandlers = uploadHandlers;
        try {
            Logger.d("start upload:" + filename);
            ossFile.setUploadFilePath(filePath, "application/octet-stream");
            final TaskHandler handler = ossFile.uploadInBackground(new SaveCallback() {
                @Override
                public void onSuccess(String url) {
                    if (batchHandlers != uploadHandlers)
                        return;
                    uploadedCount += 1;
                    // Integer arithmetic: with maxCount 2 the bar shows 50, then 100; with 3 it
                    // shows 33, 66, 99.
                    progressDialog.setPercent(100 / maxCount * uploadedCount, 100);
                    // The first slot whose local file name equals the URL's last path segment,
                    // ignoring case, gets the URL; a URL matching no slot is counted but stored
                    // nowhere.
                    if (getFileName(url).equalsIgnoreCase(getFileName(idCardPath))) {
                        idCardUrl = url;
                    } else if (getFileName(url).equalsIgnoreCase(getFileName(credentials1Path))) {
                        credentials1Url = url;
                    } else if (getFileName(url).equalsIgnoreCase(getFileName(credentials2Path))) {
                        credentials2Url = url;
                    } else if (getFileName(url).equalsIgnoreCase(getFileName(credentials3Path))) {
                        credentials3Url = url;
                    }
                    // Only the success that brings the count to maxCount submits; the counter then
                    // goes back to 0.
                    if (uploadedCount == maxCount) {
                        Logger.d("图片上传完成成功");
                        uploadedCount = 0;
                        submitAuthInfo();
                    }
                }

                @Override
                public void onProgress(String s, int i, int i1) {

                }

                @Override
                public void onFailure(String s, OSSException e) {
                    Logger.e("[onFailure] - upload " + s + " failed!\n" + e.toString());
                    if (batchHandlers != uploadHandlers)
                        return;
                    progressDialog.dismiss();
                    showToastTop("图片上传失败");
                    uploadedCount -= 1;
                }
            });
            // The handler is added after uploadInBackground returns, so the cancel loop covers
            // only uploads already started.
            batchHandlers.add(handler);
            // Dismissing the progress dialog cancels every upload of the batch through their
            // handlers. This covers the dismiss in onFailure too.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    for (TaskHandler h : batchHandlers) {
                        h.cancel();
                    }
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void submitAuthInfo() {
        // Slots without a URL are passed as null.
        presenter.uploadAuthImage(idCardUrl, credentials1Url, credentials2Url, credentials3Url, expertId);
    }

    @NonNull
    private String getFileName(String url) {
        // Returns the text after the last slash: a/b/c.jpg gives c.jpg, a string without a slash
        // comes back whole, and null or empty gives an empty string, so callers can compare
        // without null checks.
        return !TextUtils.isEmpty(url) ? url.substring(url.lastIndexOf("/") + 1, url.length()) : "";
    }

    private void initCredentialViews() {
        // The take-identity-card button is left as laid out here; updateIdCardVisibility hides it
        // once an identity-card image shows.
        idCardItem.setVisibility(View.GONE);
        ButterKnife.apply(credentialItems, new ButterKnife.Action<View>() {
            @Override
            public void apply(View view, int index) {
                view.setVisibility(View.GONE);
            }
        });

        updateCertTextVisibility();
    }

    private void updateIdCardVisibility() {
        takeIdCardLayout.setVisibility(idCardItem.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Recomputes the section header and hides the add-credential button once all three items are
     * visible; for example, items 1 and 3 visible give a count of 2 and keep the button shown.
     */
    private void updateCredentialsVisibility() {
        int visibleCount = 0;

        for (View v : credentialItems) {
            if (v.getVisibility() == View.VISIBLE) {
                visibleCount += 1;
            }
        }

        updateCertTextVisibility();
        takeCredentialsItem.setVisibility(visibleCount == 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * The credentials layout and certText are shown when at least one credential item is visible.
     */
    private void updateCertTextVisibility() {
        if (credentials1Item.getVisibility() == View.GONE
                && credentials2Item.getVisibility() == View.GONE
                && credentials3Item.getVisibility() == View.GONE) {
            credentialsLayout.setVisibility(View.GONE);
            certText.setVisibility(View.GONE);
        } else {
            credentialsLayout.setVisibility(View.VISIBLE);
            certText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Paths of the compressed local copies, set by setImagePath; an empty path means the slot has
     * nothing new to upload.
     */
    public String idCardPath;
    public String credentials1Path;
    public String credentials2Path;
    public String credentials3Path;

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Starts as insert and is changed only in querySuccess.
     */
    Operate mode = Operate.insert;

    @Override
    public void uploadSuccess() {
        // Dismissing here also runs the batch's cancel loop over handlers whose uploads have
        // already finished.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Clearing the URLs before re-querying makes the next submit rebuild them; the screen is
        // left 500 ms later through returnToPrevious.
        idCardUrl = null;
        credentials1Url = null;
        credentials2Url = null;
        credentials3Url = null;

        presenter.queryAuthStatus(expertId);
        BusProvider.getInstance().post(new RefreshAuthStatusEvent());
        showToastTop("上传成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                returnToPrevious();
            }
        }, 500);
    }


    @Override
    public void querySuccess(QueryAuthResponse response) {
        // Stores the new status in the cached account first, when one is cached. Status 4 only
        // shows the tip panel when checkPageFirstPresent allows it, and loads no images. Any other
        // status fills each slot the server returned and records its URL for the update-mode
        // prefill.
        AccountBean accountBean = getAccount();
        if (accountBean != null) {
            accountBean.examineStatusInt = response.data.examineStatus;
            accountBean.examineStatus = AccountBeanBuilder.getAuth(accountBean.examineStatusInt);
            Hawk.put(C.Account, accountBean);
        }
        if (response.data.examineStatus == 4) {
            if (checkPageFirstPresent()) {
                tipLayout.setOnClickListener(this::hideTipLayout);
                PropertiesAnimUtils.chatSendBtnAnim(tipLayout, 0, null);
            }
        } else {
            if (!TextUtils.isEmpty(response.data.identityCard)) {
                savedIdCardUrl = response.data.identityCard;
                showImage(idCardItem, idCardImage, response.data.identityCard, false);
                updateIdCardVisibility();
            }

            if (!TextUtils.isEmpty(response.data.occupationCardOne)) {
                savedCredentials1Url = response.data.occupationCardOne;
                showImage(credentials1Item, credentials1Image, response.data.occupationCardOne, false);
                updateCredentialsVisibility();
            }
            if (!TextUtils.isEmpty(response.data.occupationCardTow)) {
                savedCredentials2Url = response.data.occupationCardTow;
                showImage(credentials2Item, credentials2Image, response.data.occupationCardTow, false);
                updateCredentialsVisibility();
            }
            if (!TextUtils.isEmpty(response.data.occupationCardThree)) {
                savedCredentials3Url = response.data.occupationCardThree;
                showImage(credentials3Item, credentials3Image, response.data.occupationCardThree, false);
                updateCredentialsVisibility();
            }
            if (response.data.examineStatus != 2) {//非审核通过状态可重复提交
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(AccountBeanBuilder.getAuth(response.data.examineStatus));
                tipText.requestFocus();

                // From here on, submitAuth skips the insert checks and uploadAllImages keeps the
                // saved URLs.
                mode = Operate.update;
            } else {
                //审核通过不允许上传
                tipText.setVisibility(View.GONE);
                assert mToolbar != null;
                // Disables the toolbar view with id tv and the four items, hides the
                // add-credential button and makes the arrows invisible.
                mToolbar.findViewById(R.id.tv).setEnabled(false);
                takeCredentialsItem.setVisibility(View.GONE);
                idCardItem.setEnabled(false);
                credentials1Item.setEnabled(false);
                credentials2Item.setEnabled(false);
                credentials3Item.setEnabled(false);

                ButterKnife.apply(arrows, new ButterKnife.Action<ImageView>() {
                    @Override
                    public void apply(ImageView view, int index) {
                        view.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Serves as the tip panel's click listener and is mirrored by the back press while the panel
     * is visible.
     */
    private void hideTipLayout(View view) {
        PropertiesAnimUtils.chatSendBtnAnim(tipLayout, 1, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding presenter requests when the screen is destroyed.
        if (presenter != null)
            presenter.cancelRequest();
    }

    @Override
    public void uploadError(String msg) {
        showToast(msg);
        // Closing the dialog also cancels, through its dismiss listener, any uploads of the batch
        // still running.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A visible tip panel is animated out; otherwise the screen finishes unless it is already
        // finishing.
        if (tipLayout.getVisibility() == View.VISIBLE) {
            PropertiesAnimUtils.chatSendBtnAnim(tipLayout, 1, null);
        } else {
            if (!isFinishing())
                finish();
        }
    }

    @Override
    public void finish() {
        // Any call to finish, including from finishWithRegisterEvent and back presses, opens
        // MainActivity when the screen was started with finishGoMainAty.
        super.finish();
        if (finishGoMainAty)
            startActivity(new Intent(this, MainActivity.class));
    }
    /**
     * Used when login fails or is refused: the screen closes and the phone and code are posted as
     * a RegisterCompleteEvent.
     */
    private void finishWithRegisterEvent(){
        finish();
        BusProvider.getInstance().post(new RegisterCompleteEvent(phone, "" + validateCode));
    }
    public void login(int type, final String phone, String phoneToken, String userPhoneCode) {
        // The push token read under the key xinGeToken is sent with the login; all four error
        // callbacks end in finishWithRegisterEvent.
        String xinGeToken = Hawk.get("xinGeToken");
        loginCall = ApiManager.getLoginRegisterApi().login(type, phone, phoneToken, userPhoneCode, xinGeToken);
        loginCall.enqueue(new CommonApiUtils.ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((AccountResponse) o);
            }

            @Override
            public void onNetWorkError(String message) {
                finishWithRegisterEvent();
            }

            @Override
            public void onInternalError(String message) {
                finishWithRegisterEvent();
            }

            @Override
            public void onServerError(String message) {
                finishWithRegisterEvent();
            }

            @Override
            public void onUnKnowError(String message) {
                finishWithRegisterEvent();
            }
            public  void handleResponse(AccountResponse response){
                // A response with code 200 and data builds and caches the account, splitting
                // carBrandIds and tagIds on commas, then opens the main screen. A response with a
                // message shows it and closes the screen; any other response leaves the screen
                // open.
                if (response != null && response.code == 200 && response.data != null) {
                    AccountBean account = new AccountBeanBuilder()
                            .setExpertID(response.data.expertID)
                            .setExpertName(response.data.expertName)
                            .setExpertNickname(response.data.expertNickname)
                            .setExpertIntro(response.data.expertIntro)
                            .setRemark(response.data.remark)
                            .setHeadImgUrl(response.data.headImgUrl)
                            .setCity(response.data.city)
                            .setCarBrandIds(Arrays.asList(response.data.carBrandIds.split(",")))
                            .setTagIds(Arrays.asList(response.data.tagIds.split(",")))
                            .setLifeTime(response.data.lifeTime)
                            .setSex(response.data.sex)
                            .setExamineStatusInt(response.data.examineStatus)
                            .setExamineStatus(response.data.examineStatus)
                            .setPhoneNumber(phone)
                            .createAccountBean();
                    Hawk.put(C.Account, account);

                    jumpMainAty();
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    Toast.makeText(mContext, response.message, Toast.LENGTH_SHORT).show();
                    finishWithRegisterEvent();
                }
            }
        });
    }

    public void jumpMainAty() {
        // Sets a push tag only when a token is stored and the phone matches a tag, then records
        // the phone under HasInputAccount, posts CloseLoginEvent and calls readyGoThenKill with
        // MainActivity.
        if (Hawk.get(C.XinGeToken) != null && WhiteName.getMatchTag(phone) != null) {//判断是否在区域内 在区域内则开启区域标签
            XGPushManager.setTag(getApplicationContext(), WhiteName.getMatchTag(phone));
        }
        Hawk.put(C.HasInputAccount, phone);
        BusProvider.getInstance().post(new CloseLoginEvent());

        readyGoThenKill(MainActivity.class);

    }
}
