/*
 * Runs the second registration step, where the user enters a nickname, picks a city, service areas
 * and car brands, and uploads an avatar before a presenter sends the register request. Each choice
 * is made in its own activity started for result, and onActivityResult stores the returned objects
 * and shows their names as tags in the matching TagGroup. A change in a group animates its hint
 * text and re-checks whether the register button is enabled. The chosen avatar is first re-saved
 * to a new file on an observable and then uploaded to an OSS bucket behind a progress dialog.
 * uploadStatus records the upload stage, and submitRegister only goes on once that stage is
 * Success. When registration succeeds, the presenter calls jumpRegisterFinishAty, which opens the
 * completion screen and posts a finish event.
 */
package com.dalrania.expert.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alibaba.sdk.android.oss.storage.TaskHandler;
import com.dalrania.expert.R;
import com.dalrania.expert.app.App;
import com.dalrania.expert.event.RegisterFinishEvent;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.AreaTagItem;
import com.dalrania.expert.pojo.model.CarBrandBean;
import com.dalrania.expert.pojo.model.CitySelectBean;
import com.dalrania.expert.pojo.response.RegisterSuccessResponse;
import com.dalrania.expert.presenter.impl.RegisterSecondAtyPresenter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IRegisterSecondAty;
import com.dalrania.expert.utils.CircleTransformation;
import com.dalrania.expert.utils.Dialog.DownLoadDialog;
import com.dalrania.expert.utils.DialogUtils;
import com.dalrania.expert.utils.TextWatcher;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.BitmapHelper;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.utils.PropertiesAnimUtils;
import com.dalrania.library.widgets.TagGroup;
import com.dalrania.library.widgets.matreialEditText.MaterialEditText;
import com.dalrania.library.widgets.multiImageSelector.MultiImageSelectorActivity;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RegisterSecondAty extends BaseSwipeBackActivity implements IRegisterSecondAty {
    /**
     * These three values are both positions in tagGroups and request codes for the selector
     * activities.
     */
    public static final int CITY_SELECT = 0;
    public static final int AREA_SELECT = 1;
    public static final int BRAND_SELECT = 2;

    @Bind(R.id.nick_input)
    MaterialEditText nickInput;
    @Bind(R.id.city_text)
    TextView cityText;
    @Bind(R.id.area_text)
    TextView areaText;
    @Bind(R.id.brand_text)
    TextView brandText;
    @Bind(R.id.register_btn)
    TextView registerBtn;
    @Bind({R.id.city_tags, R.id.area_tags, R.id.brand_tags})
    List<TagGroup> tagGroups;
    @Bind(R.id.civIcon)
    ImageView avatarView;

    RegisterSecondAtyPresenter presenter;

    ArrayList<AreaTagItem> selectedAreaTags;
    ArrayList<CarBrandBean> selectedBrands;
    CitySelectBean selectedCity;

    String invitationCode;
    String phone;
    String headImageUrl;
    public static final int REQUEST_IMAGE = 1;
    DownLoadDialog downloadDialog;
    public enum STATUS
    {Start,Success,failure,Uploading}
    /**
     * Starts at Start and only changes in the upload callbacks; submitRegister treats every value
     * except Success as a reason to stop.
     */
    STATUS uploadStatus= STATUS.Start;
    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both values come from the previous registration step and are passed on unchanged to the
        // register call and the completion screen.
        invitationCode = extras.getString("invitationCode");
        phone = extras.getString("phone");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.aty_register_second;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
        return "注册";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The presenter gets this activity as its view and reports back through showMessage and
        // jumpRegisterFinishAty.
        presenter = new RegisterSecondAtyPresenter(this);
        nickInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onChange(String text) {
                updateRegisterButton();
            }
        });
        // Each tag group receives its list position as index, so 0, 1 and 2 pick the city, area
        // and brand behaviour in setupTagGroup.
        ButterKnife.apply(tagGroups, (tagGroup, index) -> setupTagGroup(tagGroup, index));
        // The register button is wired here by hand, because the binder only binds it as a field
        // and attaches no listener.
        registerBtn.setOnClickListener(view->submitRegister(view));
    }

    void setupTagGroup(TagGroup tagGroup, int index) {
        tagGroup.setOnTagChangeListener(new TagGroup.OnTagChangeListener() {
            @Override
            public void onAppend(TagGroup group, String tag) {
                // Append and delete both re-run the hint animation and the button check, so both
                // follow the group's current child count.
                animateHint(index, tagGroup);
                updateRegisterButton();
            }

            @Override
            public void onDelete(TagGroup group, String tag) {
                animateHint(index, tagGroup);
                updateRegisterButton();
            }
        });
        // Tapping a tag reopens that group's selector; the tag text is not used.
        tagGroup.setOnTagClickListener(tag -> startSelectActivity(index, tag));
    }

    void startSelectActivity(int index, String tag) {

        Bundle data = new Bundle();

        switch (index) {
            case CITY_SELECT:
                readyGoForResult(CitySelectActivity.class, CITY_SELECT);
                break;
            case AREA_SELECT:
                // Passes the current selection list, which is null before any result, under the
                // same key the selector's result is read back with.
                data.putSerializable("tags", selectedAreaTags);
                readyGoForResult(AreaSelectActivity.class, AREA_SELECT, data);
                break;
            case BRAND_SELECT:
                data.putSerializable("brands", selectedBrands);
                readyGoForResult(BrandSelectActivity.class, BRAND_SELECT, data);
                break;
            default:
                break;
        }

    }

    void submitRegister(View currentBtn) {
        // Builds comma-separated ids; for example, area tags with ids 3 and 7 give "3,7,", and
        // cutting the last character leaves "3,7". A new builder is used for brands so the area
        // ids do not carry over.
        StringBuilder sb = new StringBuilder();
        String tagIds = null;
        String brandIds = null;
        String cityId = null;
        if (selectedAreaTags != null) {
            for (AreaTagItem item : selectedAreaTags) {
                sb.append(item.tagId + ",");
            }
            tagIds = sb.toString().substring(0, sb.toString().length() - 1);
        }

        if (selectedBrands != null) {
            sb = new StringBuilder();
            for (CarBrandBean item : selectedBrands) {
                sb.append(item.id + ",");
            }
            brandIds = sb.toString().substring(0, sb.toString().length() - 1);
        }

        // cityId stays null when no city has been chosen.
        if (selectedCity != null) {
            cityId = selectedCity.id + "";
        }

        // The avatar upload must have reached Success. Start, Uploading and failure each show a
        // toast and return before any register request is made.
        if(uploadStatus== STATUS.Start)
        {
            showToast("请选择头像");
            return;
        }else if(uploadStatus==STATUS.Uploading)
        {
            showToast("头像上传中，请等待...");
            return;
        }else if(uploadStatus==STATUS.failure)
        {
            showToast("头像上传失败，请重新选择上传");
            return;
        }

        presenter.register(brandIds, cityId, tagIds, invitationCode,
                nickInput.getText().toString(), phone,headImageUrl);
    }

    private boolean updateRegisterButton() {
        // unEmpty is true when the nickname is empty or has fewer than two characters after
        // trimming; for example, " a " trims to "a", which has length 1 and keeps the button
        // disabled.
        boolean unEmpty = !isNotEmpty(nickInput.getText().toString()) ||
                nickInput.getText().toString().trim().length() < 2;
        // A group's child count serves as its "has a selection" test, and the indexes rely on the
        // binder's city, area, brand list order.
        boolean tagEmpty = tagGroups.get(CITY_SELECT).getChildCount() == 0 ||
                tagGroups.get(AREA_SELECT).getChildCount() == 0 ||
                tagGroups.get(BRAND_SELECT).getChildCount() == 0;
        registerBtn.setEnabled(!unEmpty && !tagEmpty);
        return !unEmpty && !tagEmpty;
    }

    private void animateHint(int index, TagGroup tg) {
        switch (index) {
            case CITY_SELECT:
                animateHintView(cityText, tg);
                break;
            case AREA_SELECT:
                animateHintView(areaText, tg);
                break;
            case BRAND_SELECT:
                animateHintView(brandText, tg);
                break;
            default:
                break;
        }
    }

    private void animateHintView(TextView hint, TagGroup tg) {
        // The type is 0 when the group has just become empty and 1 when it has children; when the
        // animation ends, the group is hidden or shown to match.
        int type = tg.getChildCount() == 0 ? 0 : 1;
        PropertiesAnimUtils.chatSendBtnAnim(hint, type, () -> {
            updateGroupVisibility(tg);
        });
    }

    static Boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    static void updateGroupVisibility(TagGroup tg) {
        // GONE rather than INVISIBLE, so an empty group takes up no layout space.
        tg.setVisibility(tg.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.uploadHead,R.id.city_text, R.id.area_text, R.id.brand_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uploadHead:
                AddImg();
                break;
            case R.id.city_text:
                // Unlike tag taps in startSelectActivity, these hint-text clicks open the
                // selectors without passing the current selection.
                readyGoForResult(CitySelectActivity.class, CITY_SELECT);
                break;
            case R.id.area_text:
                readyGoForResult(AreaSelectActivity.class, AREA_SELECT);
                break;
            case R.id.brand_text:
                readyGoForResult(BrandSelectActivity.class, BRAND_SELECT);
                break;
            default:
                break;
        }
    }
    public void AddImg() {
        // The extras set the picker to one image, with the camera option shown, in single mode;
        // its result returns under REQUEST_IMAGE.
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 设置模式：单选
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, REQUEST_IMAGE);
    }
    public void imgUpload(String filePath) {
        // The object key uses the name after the last slash; for example, "/a/b/123.jpg" becomes
        // "expert/img/head/123.jpg".
        String name = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        OSSBucket aStatic = App.ossService.getOssBucket(App.bucketName);
        OSSFile object = App.ossService.getOssFile(aStatic, "expert/img/head/" + name);
        try {
            object.setUploadFilePath(filePath, "application/octet-stream");
            // onProgress sets Uploading. onSuccess stores the object key as headImageUrl and sets
            // Success. onFailure sets failure. Both success and failure dismiss the progress
            // dialog.
            TaskHandler uploadTaskHandler = object.uploadInBackground(new SaveCallback() {
                @Override
                public void onSuccess(String objectKey) {
                    downloadDialog.dismiss();
                    headImageUrl=objectKey;
                    Logger.d(objectKey + " upload success");
                    uploadStatus=STATUS.Success;
                }
                @Override
                public void onProgress(String objectKey, int byteCount, int totalSize) {
                    downloadDialog.setPercent(byteCount, totalSize);
                    // The logged ratio has two decimals; for example, 512 of 2048 bytes logs
                    // "0.25".
                    Logger.d(objectKey + " current:"+byteCount+" total:"+totalSize+" percent:"+String.format("%.2f", byteCount*1.0/totalSize));
                    uploadStatus=STATUS.Uploading;

                }
                @Override
                public void onFailure(String object, OSSException ossException) {
                    Logger.e("[onFailure] - upload " + object + " failed!\n" + ossException.toString());
                    downloadDialog.dismiss();
                    uploadStatus=STATUS.failure;
                }
            });
            // Any dismissal of the dialog cancels the task, including the dismissals in onSuccess
            // and onFailure, which come after the upload has already ended.
            downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    uploadTaskHandler.cancel();
                }
            });
        } catch (FileNotFoundException e) {
            // A missing file is only printed, and uploadStatus keeps whatever value it had.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

         // The image result is handled first and returns early, so it never reaches the selector
         // switch below.
         if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The dialog field must be set before imgUpload runs, because the upload callbacks and
            // the dismiss listener use it.
            downloadDialog=DialogUtils.showDownLoadDialog(this);
            downloadDialog.setPercent(0,100);
            // 获取返回的图片列表
            List<String> path = data.getStringArrayListExtra("select_result");
            // Only the first path is read, which matches the picker's limit of one image.
            final String filePath = path.get(0);
            // The original file is shown right away as a circular avatar, with ic_expert as
            // placeholder and on error, while a copy is prepared for upload.
            Picasso.with(this).load(new File(filePath))
                    .transform(new CircleTransformation())
                    .placeholder(R.mipmap.ic_expert).error(R.mipmap.ic_expert)
                    .into(avatarView);
            ApiManager.getObservable(Observable.create(new Observable.OnSubscribe<String>() {

                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // 将选中的图片另存为新文件后再上传
                    String newFileName = BitmapHelper.Bitmap2NewFile(RegisterSecondAty.this, filePath, System.nanoTime() + "");
                    subscriber.onNext(newFileName);
                }
            })).filter(newPath -> isNotEmpty(newPath))
                    .subscribe(newPath -> requestImageUpload(newPath));
            return;
        }
        // A selector result with no data leaves the current selections unchanged.
        if(data==null){
            return;
        }
        ArrayList<String> list=new ArrayList<>();
        switch (requestCode) {
            case CITY_SELECT:
                // Each case stores the returned objects for submitRegister and shows their display
                // names as tags in the group at the same index; the city becomes a one-item list.
                selectedCity  =(CitySelectBean) data.getSerializableExtra("city");
                Collections.addAll(list, selectedCity.name);
                tagGroups.get(CITY_SELECT).setTags(list);
                tagGroups.get(CITY_SELECT).submitTag();
                break;
            case AREA_SELECT:
                selectedAreaTags = (ArrayList<AreaTagItem>) data.getSerializableExtra("tags");
                List<String> tags = new ArrayList<>();
                for (AreaTagItem item : selectedAreaTags) {
                    tags.add(item.tagName);
                }
                tagGroups.get(AREA_SELECT).setTags(tags);
                tagGroups.get(AREA_SELECT).submitTag();
                break;
            case BRAND_SELECT:
                selectedBrands = (ArrayList<CarBrandBean>) data.getSerializableExtra("brands");
                List<String> brands = new ArrayList<>();
                for (CarBrandBean item : selectedBrands) {
                    brands.add(item.name);
                }
                tagGroups.get(BRAND_SELECT).setTags(brands);
                tagGroups.get(BRAND_SELECT).submitTag();
                break;
            default:
                break;
        }
    }
    void requestImageUpload(String path)
    {
            imgUpload(path);

    }
    @Override
    public void showMessage(String str) {
        showToast(str);
    }

    @Override
    public void jumpRegisterFinishAty(RegisterSuccessResponse.Entity entity) {
        // The completion screen gets the phone number from the earlier step plus the expertID and
        // validateCode from the response, and a RegisterFinishEvent is then posted on the shared
        // bus.
        Bundle data = new Bundle();
        data.putString("phone", phone);
        data.putInt("expertID",entity.expertID);
        data.putInt("validateCode",entity.validateCode);
        readyGoThenKill(RegisterCompleteAty.class,data);
        BusProvider.getInstance().post(new RegisterFinishEvent());
    }
}
