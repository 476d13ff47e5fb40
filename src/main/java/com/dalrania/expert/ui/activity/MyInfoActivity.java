/*
 * Shows the stored account's head image and review status at once, then asks MyInfoAtyPresenter
 * for the current status, which arrives through onQueryAuthSuccess. Changing the head goes in
 * steps. The picker returns one path, and onActivityResult re-saves a smaller copy off the main
 * thread and passes it through InfoStringMapper to InfoStringAction. startImgUpload sends a file
 * to OSS behind a progress dialog and, on success, hands the object key to the presenter.
 * onSaveSuccess then writes the new head into the Hawk account and redraws it.
 */
package com.dalrania.expert.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alibaba.sdk.android.oss.storage.TaskHandler;
import com.dalrania.expert.R;
import com.dalrania.expert.app.App;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.AccountBean;
import com.dalrania.expert.presenter.impl.MyInfoAtyPresenter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IMyInfoAty;
import com.dalrania.expert.utils.C;
import com.dalrania.expert.utils.CircleTransformation;
import com.dalrania.expert.utils.Dialog.DownLoadDialog;
import com.dalrania.expert.utils.DialogUtils;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.BitmapHelper;
import com.dalrania.library.widgets.multiImageSelector.MultiImageSelectorActivity;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.io.FileNotFoundException;

import rx.Observable;
import rx.Subscriber;

/**
 * The expert's head photo and certification status. A new photo is picked, re-saved smaller,
 * uploaded to OSS (expert/img/head/), and its key saved as the head; the stored account then gets
 * the new head.
 */
public class MyInfoActivity extends BaseSwipeBackActivity implements IMyInfoAty {

    /**
     * onActivityResult checks this code to recognise the picker's result.
     */
    private static final int REQUEST_IMAGE = 1;

    ImageView headView;
    TextView authStatusText;
    MyInfoAtyPresenter presenter;
    /**
     * Created anew for each upload; dismissing it cancels the running upload task.
     */
    DownLoadDialog uploadDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_info;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        headView = (ImageView) findViewById(R.id.my_info_head);
        authStatusText = (TextView) findViewById(R.id.my_info_auth_status);
        findViewById(R.id.my_info_head_layout).setOnClickListener(v -> pickHeadImage());

        // The stored account gives the first display; the status text is replaced once queryAuth
        // answers.
        AccountBean account = getAccount();
        showHead(account.headImgUrl);
        authStatusText.setText(account.examineStatus);

        presenter = new MyInfoAtyPresenter(this);
        // onDestroy calls cancelRequest for requests started here.
        presenter.queryAuth(account.expertID);
    }

    /**
     * Used both for the first display and after a successful save, so the circle transform,
     * placeholder and error image apply in both cases.
     */
    private void showHead(String url) {
        // Picasso rejects an empty path; null shows the placeholder.
        Picasso.with(this).load(isNotEmpty(url) ? url : null)
                .transform(new CircleTransformation())
                .placeholder(R.mipmap.ic_expert).error(R.mipmap.ic_expert)
                .into(headView);
    }

    private void pickHeadImage() {
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // The picker offers the camera and allows at most one image; the chosen path comes back in
        // the select_result list.
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and is ignored; data is only read on
        // RESULT_OK.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // max_select_count is 1, so the first entry is the chosen image.
            final String filePath = data.getStringArrayListExtra("select_result").get(0);
            // Re-saves a smaller copy off the main thread; a failed copy (null) stops here.
            ApiManager.getObservable(Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // System.nanoTime gives each re-saved copy a distinct name.
                    subscriber.onNext(BitmapHelper.Bitmap2NewFile(MyInfoActivity.this, filePath, System.nanoTime() + ""));
                }
            })).filter(InfoStringMapper.getInstance()).subscribe(InfoStringAction.create(this));
        }
    }

    /**
     * The object key is expert/img/head/ plus the last path segment. For example,
     * /sdcard/a/123.jpg uploads as expert/img/head/123.jpg. A path without "/" gives lastIndexOf
     * -1, so the whole path becomes the name.
     */
    void startImgUpload(String path) {
        uploadDialog = DialogUtils.showDownLoadDialog(this);
        // The bar starts at 0 of 100 until onProgress reports real byte counts.
        uploadDialog.setPercent(0, 100);
        String name = path.substring(path.lastIndexOf("/") + 1);
        OSSFile file = App.ossService.getOssFile(App.ossService.getOssBucket(App.bucketName), "expert/img/head/" + name);
        try {
            // A missing file throws FileNotFoundException, which ends in the same toast as a
            // failed upload.
            file.setUploadFilePath(path, "application/octet-stream");
            TaskHandler task = file.uploadInBackground(new SaveCallback() {
                @Override
                public void onSuccess(String objectKey) {
                    uploadDialog.dismiss();
                    // The object key, not a full URL, is what the presenter saves as the head.
                    presenter.saveHead(getAccount().expertID, objectKey);
                }

                @Override
                public void onProgress(String objectKey, int byteCount, int totalSize) {
                    // The byte counts go straight from the OSS callback into setPercent.
                    uploadDialog.setPercent(byteCount, totalSize);
                }

                @Override
                public void onFailure(String objectKey, OSSException ossException) {
                    uploadDialog.dismiss();
                    showToast("头像上传失败，请重新选择");
                }
            });
            // Closing the dialog (back key) cancels the upload.
            uploadDialog.setOnDismissListener(dialog -> task.cancel());
        } catch (FileNotFoundException e) {
            uploadDialog.dismiss();
            showToast("头像上传失败，请重新选择");
        }
    }

    /**
     * True for any non-null, non-empty string; showHead uses it to choose between the URL and the
     * placeholder.
     */
    static Boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    @Override
    public void onQueryAuthSuccess(String authStatus) {
        authStatusText.setText(authStatus);
    }

    @Override
    public void onSaveSuccess(String head) {
        // Reads the stored account again and writes the head into both headImgUrl and
        // detailInfo.headUril before storing it back under C.Account, so code reading either field
        // sees the new head.
        AccountBean account = getAccount();
        account.headImgUrl = head;
        account.detailInfo.headUril = head;
        Hawk.put(C.Account, account);
        showHead(head);
        showToast("头像修改成功");
    }

    @Override
    public void showMessage(String result) {
        showToast(result);
    }

    @Override
    protected void onDestroy() {
        // Pending presenter requests are cancelled before the base class tears the activity down.
        presenter.cancelRequest();
        super.onDestroy();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.RIGHT;
    }

    @Override
    protected String getToolbarTitle() {
        return "我的资料";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }
}
