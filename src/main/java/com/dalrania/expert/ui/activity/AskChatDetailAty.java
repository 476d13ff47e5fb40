/*
 * Shows one question's conversation between a user and an expert, and lets the expert reply with
 * text, a picked image or a recorded voice clip. getBundleExtras reads the ids from the launching
 * intent. initViewsAndEvents then builds the presenter, adapter and list and asks the presenter
 * for data, which comes back through refreshListData or through showRefreshException,
 * showNetWorkException or showEmpty. An image or text reply is first appended to the adapter as a
 * ChatDetailBean with needUpload set; the adapter's callbacks route to compressImg or textSend,
 * which upload the reply and hand it to the presenter, and refreshList and sendSuccess handle the
 * outcome. Voice replies go through onVoiceTouch, stopRecording and uploadVoice. Bus events
 * refresh other screens and also reload this one.
 */
package com.dalrania.expert.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.dalrania.expert.R;
import com.dalrania.expert.app.App;
import com.dalrania.expert.event.RefreshAskModuleEvent;
import com.dalrania.expert.event.RefreshItemExpertCountEvent;
import com.dalrania.expert.event.RefreshMyFragmentViewEvent;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.ChatDetailBean;
import com.dalrania.expert.presenter.IChatDetailAtyPresenter;
import com.dalrania.expert.presenter.impl.ChatDetailPresenter;
import com.dalrania.expert.ui.adapter.AskConversationAdapter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IChatDetailAty;
import com.dalrania.expert.ui.widget.SendCommentButton;
import com.dalrania.expert.ui.widget.voice.RecorderService;
import com.dalrania.expert.ui.widget.voice.SoundRecordView;
import com.dalrania.expert.utils.PermissionUtil;
import com.dalrania.expert.utils.VoiceFileUtil;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.BitmapHelper;
import com.dalrania.library.utils.BusProvider;
import com.dalrania.library.utils.CommonUtils;
import com.dalrania.library.utils.PropertiesAnimUtils;
import com.dalrania.library.utils.StringEncrypt;
import com.dalrania.library.utils.SystemTool;
import com.dalrania.library.view.refreshLayout.NormalRefreshViewHolder;
import com.dalrania.library.view.refreshLayout.RefreshLayout;
import com.dalrania.library.widgets.matreialEditText.MaterialEditText;
import com.dalrania.library.widgets.multiImageSelector.MultiImageSelectorActivity;
import com.dalrania.library.widgets.tsnackbar.TSnackbar;
import com.orhanobut.logger.Logger;
import com.squareup.otto.Subscribe;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class AskChatDetailAty extends BaseSwipeBackActivity implements IChatDetailAty<ChatDetailBean>, SendCommentButton.OnSendClickListener,
        RefreshLayout.RefreshLayoutDelegate {

    /**
     * Request code for the image picker started in AddImg; onActivityResult handles only results
     * that carry this code and RESULT_OK.
     */
    public static final int REQUEST_IMAGE = 1;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.recyclerViewRefreshLayout)
    RefreshLayout refreshLayout;

    @Bind(R.id.imgClick)
    ImageView imgClick;

    @Bind(R.id.voiceClickIv)
    ImageView voiceClickIv;
    @Bind(R.id.textClickIv)
    ImageView textClickIv;

    IChatDetailAtyPresenter<ChatDetailBean> presenter;
    AskConversationAdapter adapter;
    /**
     * Set in getBundleExtras when the question's expertID matches the signed-in account; only then
     * is the reply bar visible.
     */
    boolean isExpert = false;
    int questionId;
    int expertId;
    /**
     * Left at -1 when the launcher passed no userID; refreshListData then takes it from the first
     * item, and the signatures and voice sends use whatever value it holds.
     */
    int userId;
    /**
     * Together with targetPosition, this identifies the item on another screen whose count
     * sendSuccess asks to update; push launches don't pass either one, so both are -1 there.
     */
    int refreshType;
    int targetPosition;
    /**
     * Set to true whenever an image or text reply has been appended to the list.
     */
    boolean answerAdded;
    String title;
    LinearLayoutManager layoutManager;
    /**
     * Counts successful sends in this screen instance; sendSuccess posts the count event only when
     * this reaches 1, so a second reply does not bump the count again.
     */
    int sendCount;

    @BindString(R.string.network_exception)
    String networkExceptionText;

    @Bind(R.id.sound_record_btn)
    TextView soundRecordBtn;

    @Bind(R.id.replyText)
    MaterialEditText replyText;
    @Bind(R.id.sound_record_view)
    SoundRecordView soundRecordView;

    @Bind(R.id.replyBtn)
    SendCommentButton replyBtn;

    @Bind(R.id.replyContain)
    LinearLayout replyContain;

    @Bind(R.id.mainContent)
    LinearLayout mainContent;

    /**
     * Set after a voice send so that the next refreshListData scrolls to the newest item; it is
     * cleared once that scroll has happened.
     */
    private boolean pendingScrollToBottom;
    /**
     * Built in initViewsAndEvents as "qa/" + questionId + "/" (question 42 gives "qa/42/") and
     * passed to soundRecordView.start for each recording.
     */
    private String uploadPrefix;

    /**
     * Holds the permission callback between the request and onRequestPermissionsResult, which must
     * forward the result here for the callback to run.
     */
    private PermissionUtil permissionUtil = new PermissionUtil();

    /**
     * The extra keys must match the ones read in getBundleExtras; refreshType and targetPosition
     * link this screen back to the list item that opened it.
     */
    public static void startAty(Context context, int userId, int expertId, int questionId, String title, int refreshType, int targetPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt("userID", userId);
        bundle.putInt("expertID", expertId);
        bundle.putInt("questionID", questionId);
        bundle.putString("title", title);
        bundle.putInt("refreshType", refreshType);
        bundle.putInt("targetPosition", targetPosition);
        Intent intent = new Intent(context, AskChatDetailAty.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /*接收推送消息*/

    boolean finishGoMainAty;

    /**
     * Used for push messages: FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen,
     * and finishGoMainAty makes finish also start MainActivity. No refreshType or targetPosition
     * is passed, so both default to -1.
     */
    public static void startAtyForPush(Context context, int userId, int expertId, int questionId, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("userID", userId);
        bundle.putInt("expertID", expertId);
        bundle.putInt("questionID", questionId);
        bundle.putBoolean("finishGoMainAty",true);
        bundle.putString("title", title);
        Intent intent = new Intent(context, AskChatDetailAty.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any int extra that is missing becomes -1, which userId and targetPosition later treat as
        // unknown.
        userId = extras.getInt("userID", -1);
        expertId = extras.getInt("expertID", -1);
        questionId = extras.getInt("questionID", -1);
        refreshType = extras.getInt("refreshType", -1);
        targetPosition = extras.getInt("targetPosition", -1);
        title = extras.getString("title");
        // Comparing with the signed-in account decides whether this viewer is the answering
        // expert.
        if (expertId == getAccount().expertID) isExpert = true;
        finishGoMainAty=extras.getBoolean("finishGoMainAty",false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.aty_ask_chat_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading, error and empty states are shown over the list.
        return recyclerView;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Only the expert who owns the question gets the reply bar; everyone else can only read
        // the thread.
        replyContain.setVisibility(isExpert ? View.VISIBLE : View.GONE);
        // The cache is kept per question: a user's other question must not show this thread.
        presenter = new ChatDetailPresenter(this, userId + "_" + questionId);
        adapter = new AskConversationAdapter(recyclerView);

        refreshLayout.setRefreshViewHolder(new NormalRefreshViewHolder(mContext, true));
        refreshLayout.setDelegate(this);

        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        assert mToolbar != null;
        // A title that is empty, missing, or the literal text "null" falls back to the default
        // question label; refreshListData later replaces it with the asker's nickname.
        mToolbar.setTitle(TextUtils.isEmpty(title) || TextUtils.equals("null", title) ? "网友的提问" : title);
        // The adapter calls back here for image taps and for pending items: images go through
        // compressImg and text goes through textSend.
        adapter.setCallBack(new AskConversationAdapter.ICallBack() {
            @Override
            public void onStartImgDetail(View view, String url) {
                OneImageDetail.start(AskChatDetailAty.this, view, url);
            }

            @Override
            public void onUploadImage(String path, AVLoadingIndicatorView avLoadingIndicatorView, ChatDetailBean model) {
                compressImg(path, avLoadingIndicatorView, model);
            }

            @Override
            public void onUploadContent(String content, ChatDetailBean model) {
                textSend(content, model);
            }
        });
        replyBtn.setOnSendClickListener(this);
        // Keeps the newest message visible when the layout shrinks (see onLayoutChanged).
        mainContent.addOnLayoutChangeListener(this::onLayoutChanged);
        // Tapping the list hides the keyboard.
        recyclerView.setOnTouchListener(this::onRecyclerTouch);
        showLoading();
        // initialized runs before the first refreshListData request; the results arrive through
        // refreshListData or the exception callbacks.
        presenter.initialized();
        presenter.refreshListData(expertId, questionId);

        uploadPrefix = "qa/" + questionId + "/";
        // Recording and file access are requested each time the screen is created; a refusal only
        // shows a toast.
        String[] permissions = {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        permissionUtil.requestPermission(this, permissions, new PermissionUtil.OnCheckPermissionCallback() {
            @Override
            public void requestPermissionSuccess() {
                System.out.println();
            }

            @Override
            public void requestPermissionFailed() {
                Toast.makeText(AskChatDetailAty.this, "权限请求失败!", Toast.LENGTH_SHORT).show();
            }
        });
    }

     /**
      * Runs on every layout of mainContent. A negative bottom - oldBottom means the content got
      * shorter; for example, when the keyboard takes bottom from 1800 to 1100, the difference is
      * -700 and the list jumps to its last item. The count check needs at least two items, so a
      * single-item list is left alone.
      */
     final void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - oldBottom < 0) {
            if (adapter.getItemCount() - 1 > 0) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    boolean onRecyclerTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            SystemTool.hideKeyboardSafe(mContext);
        }
        // Returning false lets the RecyclerView still scroll on the same touch.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required for permissionUtil to call requestPermissionSuccess or
        // requestPermissionFailed.
        permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registration on the bus lets the @Subscribe refreshData method receive
        // RefreshAskModuleEvent.
        return true;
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
        return "问答详情";
    }

    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

    @Override
    public void refreshListData(List<ChatDetailBean> datas) {
        // The view updates are skipped when these fields have been nulled, which unbind does.
        if (refreshLayout != null && recyclerView != null) {
            restoreView();
            // Fills in an unknown asker id from the first item so that later signatures and sends
            // carry the real user.
            if (userId == -1 && datas != null && datas.get(0) != null)
                userId = datas.get(0).userID;
            adapter.setDatas(datas, mContext);
            refreshLayout.endRefreshing();
            // The scroll target is n-1 for n > 1 items and 0 otherwise, and the flag is cleared so
            // later reloads keep the current position.
            if (pendingScrollToBottom) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1 > 0 ? adapter.getItemCount() - 1 : 0);
                pendingScrollToBottom = false;
            }
        }

        // The built string is never empty, so whenever a first item exists, the toolbar shows its
        // nickName followed by the question suffix.
        if (mToolbar != null && datas != null && datas.get(0) != null) {
            String title = datas.get(0).nickName + "的提问";
            if (!TextUtils.isEmpty(title)) {
                mToolbar.setTitle(title);
            }
        }


    }

    @Override
    public void showRefreshException(String erroMsg) {
        showException(erroMsg);
        // With nothing loaded, a full-screen error with a retry action is shown; otherwise the
        // existing items stay and only a top toast appears.
        if (adapter.getItemCount() == 0) {
            toggleShowError(true, erroMsg, this::onRetryRefresh);
        } else {
            showToastTop(erroMsg);
        }
    }

     final void onRetryRefresh(View view) {
        // A retry simply re-requests the thread, the same as pull-to-refresh.
        onRefreshing(null);
    }

    @Override
    public void showNetWorkException(String error) {
        // Stops the refresh spinners; the message passed in is not used, and the resource text is
        // shown instead.
        showException(null);
        if (adapter.getItemCount() == 0) {
            toggleNetworkError(true, this::onRetryNetwork);
        } else {
            showToastTop(networkExceptionText);
        }
    }

    private void onRetryNetwork(View view) {
        onRefreshing(null);
    }

    @Override
    public void showException(String erroMsg) {
        // Both the refresh and the load-more indicators are ended, so neither keeps spinning after
        // a failure.
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
    }

    private void onRetryEmpty(View view) {
        onRefreshing(null);
    }

    @Override
    public void showEmpty(String msg) {
        // The empty state uses the same re-request action as the errors.
        toggleShowEmpty(true, msg, R.mipmap.empty_03, this::onRetryEmpty);
    }

    @Override
    public void onRefreshing(RefreshLayout refreshLayout) {
        presenter.refreshListData(expertId, questionId);
    }

    @Override
    public boolean onLoadingMore(RefreshLayout refreshLayout) {
        // Always returns false and starts no request; all items come from refreshListData.
        return false;
    }

    @Override
    public void showMessage(String message) {
        TSnackbar.make(getWindow().findViewById(android.R.id.content), message, -1).show();
    }

    /**
     * Called after an answer has been added. The input is cleared only for text replies
     * (fromEdit). The send button state is reset, the item's spinner is hidden, and needUpload is
     * cleared on the model. RefreshMyFragmentViewEvent is posted to the bus.
     */
    @Override
    public void refreshList(AVLoadingIndicatorView avLoadingIndicatorView, ChatDetailBean model, boolean fromEdit) {
        if (fromEdit && replyText != null) replyText.setText(null);
        if (replyBtn != null) replyBtn.setCurrentState(1);
        if (avLoadingIndicatorView != null) avLoadingIndicatorView.setVisibility(View.GONE);
        if (model != null) model.needUpload = false;
        BusProvider.getInstance().post(new RefreshMyFragmentViewEvent());
    }

    @Override
    public void sendSuccess() {
        sendCount++;
        // The count event is posted only when the first conversation item is flagged
        // isNeedIncreamCount, refreshType is not ToNull, the list position is known and this is
        // the first send. For example, opened with refreshType 2 and targetPosition 5, the first
        // reply posts (2, 5) and the second posts nothing.
        if (((ChatDetailBean) adapter.getAskConsaversations().get(0)).isNeedIncreamCount && refreshType != RefreshItemExpertCountEvent.ToNull && targetPosition != -1 && sendCount == 1)
            BusProvider.getInstance().post(new RefreshItemExpertCountEvent(refreshType, targetPosition));
        // This screen also subscribes to RefreshAskModuleEvent, so this post reloads the thread
        // here as well as in other screens.
        BusProvider.getInstance().post(new RefreshAskModuleEvent(true));
    }

    @Override
    public void sendVoiceSuccess() {
        // Voice replies are not added to the adapter locally; the flag set next makes the reload
        // that follows scroll to the newest item.
        sendSuccess();
        pendingScrollToBottom = true;
    }

    @OnClick({R.id.imgClick, R.id.replyBtn})
    public void onClick(View view) {
        // Image picking needs a network connection; replyBtn clicks do nothing here because
        // sending is handled in onSendClickListener.
        switch (view.getId()) {
            case R.id.imgClick:
                boolean flag = CommonUtils.isNetWorkConnected(mContext);
                if (flag) AddImg();
                else showToastTop("网络无连接");
                break;
            case R.id.replyBtn:

                break;
        }
    }

    public void AddImg() {
        // Opens the picker with the camera shown and a limit of one selection in single-select
        // mode; the chosen path comes back in onActivityResult.
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
               /* 是否显示拍摄图片 */
        intent.putExtra("show_camera", true);

               /* 最大图片选择数量 */
        intent.putExtra("max_select_count", 1);

               /* 设置模式: 单选 */
        intent.putExtra("select_count_mode", 0);

        startActivityForResult(intent, REQUEST_IMAGE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> resultImg = data.getStringArrayListExtra("select_result");
            // Only the first path is read, which matches the one-image limit set in AddImg.
            String imgUrl = resultImg.get(0);
            // Appends a pending local item with currentType 4 and both needUpload and loadFile
            // set, using the picked path as imageUrl and the just-now time label; the adapter's
            // onUploadImage callback then leads to compressImg.
            ChatDetailBean model = new ChatDetailBean();
            model.imageUrl = imgUrl;
            model.currentType = 4;
            model.needUpload = true;
            model.loadFile = true;
            model.time = "刚刚";

            model.expertHeadUrl = getAccount().headImgUrl;
            adapter.addItemToLast(model);
            answerAdded = true;
        }
    }

    public void compressImg(final String path, final AVLoadingIndicatorView avl, final ChatDetailBean model) {
        // Rewrites the picked image into a new file named after System.nanoTime(), then passes a
        // non-empty result path to uploadImage; an empty path stops the chain before any upload.
        ApiManager.getObservable(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                emitBitmapPath(subscriber);
            }

            public void emitBitmapPath(final Subscriber<? super String> subscriber) {
                subscriber.onNext(BitmapHelper.Bitmap2NewFile(AskChatDetailAty.this, path, System.nanoTime() + ""));
            }
        }))
                .filter(AskChatDetailAty::isNotEmpty)
                .subscribe(filePath -> uploadImage(avl, model, filePath));

    }

    private static Boolean isNotEmpty(String str) {
        // Both null and "" count as empty here.
        return !TextUtils.isEmpty(str) ? true : false;
    }

     final void uploadImage(final AVLoadingIndicatorView avl, final ChatDetailBean model, String filePath) {
        // Lets compressImg's subscriber use a method reference while keeping imgUpload's argument
        // order.
        imgUpload(filePath, avl, model);
    }

    public void imgUpload(String filePath, final AVLoadingIndicatorView avl, final ChatDetailBean model) {
        // The file name is the text after the last '/', so "/sdcard/x/123.jpg" gives "123.jpg". It
        // is stored under qa/a/img/<account expertID>/.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        OSSBucket bucket = App.ossService.getOssBucket(App.bucketName);
        OSSFile object = App.ossService.getOssFile(bucket, "qa/a/img/" + getAccount().expertID + "/" + fileName);
        /*设置上传文件源*/
        try {
            object.setUploadFilePath(filePath, "application/octet-stream");
            /*开始上传到阿里云OSS*/
            object.uploadInBackground(new SaveCallback() {
                @Override
                public void onSuccess(final String objectKey) {
                    // The OSS callback is switched to the UI thread before the presenter call,
                    // which updates views through refreshList.
                    AskChatDetailAty.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Fields are joined with '|' in a fixed order and hashed with SHA-256;
                            // expertId 7, questionId 42 and userId 9 give
                            // "answerSource=1|expertID=7|questionID=42|userID=9". textSend builds
                            // the same string, so the two must change together.
                            String signStr = "answerSource=1" + "|expertID=" + expertId + "|questionID=" + questionId + "|userID=" + userId;
                            String sign = StringEncrypt.Encrypt(signStr, "SHA-256");
                            // Sends no text, the OSS object key as the image, and fromEdit false,
                            // so refreshList leaves the text input untouched.
                            presenter.requestAddAnswer(null, 1, questionId, expertId, userId, sign, objectKey, avl, model, false);
                            Logger.d(objectKey + " upload success");
                        }
                    });
                }

                @Override
                public void onProgress(String key, int byteCount, int totalSize) {
                    // The fraction runs from 0 to 1; 512 of 2048 bytes logs "0.25".
                    double percent = (byteCount * 1.0 / totalSize);
                    Logger.d(key + " current:" + byteCount + " total:" + totalSize + " percent:" + String.format("%.2f", percent));
                }

                @Override
                public void onFailure(String objectKey, OSSException ossException) {
                    Logger.e("[onFailure] - upload " + objectKey + " failed!\n" + ossException.toString());
                    // Failures arrive off the UI thread, so the toast is posted back to it.
                    AskChatDetailAty.this.runOnUiThread(this::showUploadFailed);
                }

                void showUploadFailed() {
                    AskChatDetailAty.this.showToastTop("图片发送失败");
                }
            });
        } catch (FileNotFoundException e) {
            // When the compressed file cannot be opened, no upload starts and only the stack trace
            // is printed.
            e.printStackTrace();
        }

    }

    /*replyBtn 监听事件*/
    @Override
    public void onSendClickListener(View v) {
        // Empty input only shakes the button, and being offline only shows a toast. Otherwise a
        // pending text item (currentType 1) is appended, and the adapter's onUploadContent
        // callback leads to textSend.
        if (validateReply()) {
            boolean flag = CommonUtils.isNetWorkConnected(mContext);
            if (flag) {
                ChatDetailBean model = new ChatDetailBean();
                // The text is captured now; the input is cleared later by refreshList once the
                // answer has been added.
                model.content = replyText.getText().toString();
                model.currentType = 1;
                model.needUpload = true;
                model.time = "刚刚";
                model.expertHeadUrl = getAccount().headImgUrl;
                adapter.addItemToLast(model);
                answerAdded = true;
            } else showToastTop("网络无连接");
        }
    }

    public void textSend(String content, ChatDetailBean model) {
        String signStr = "answerSource=1" + "|expertID=" + expertId + "|questionID=" + questionId + "|userID=" + userId;
        String sign = StringEncrypt.Encrypt(signStr, "SHA-256");
        // fromEdit true tells refreshList to clear the text input, and the model is passed so its
        // spinner and needUpload can be reset.
        presenter.requestAddAnswer(content, 1, questionId, expertId, userId, sign, null, null, model, true);
    }

    private boolean validateReply() {
        boolean valid = true;

        String reply = replyText.getText().toString();
        // TextUtils.isEmpty only rejects null or zero length, so input made of spaces alone
        // passes.
        if (TextUtils.isEmpty(reply)) {
            valid = false;
            replyBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_error));
        }
        return valid;
    }

    @Subscribe
    public void refreshData(RefreshAskModuleEvent event) {
        // Any RefreshAskModuleEvent, including the one sendSuccess posts, reloads this question's
        // thread.
        presenter.refreshListData(expertId, questionId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The parent may already have finished the activity; the isFinishing check avoids calling
        // finish a second time.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Push-opened instances start MainActivity as they close, and every finish path passes
        // through here.
        if(finishGoMainAty){
            startActivity(new Intent(this,MainActivity.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen mid-recording stops it, so the clip is sent or dropped according to
        // the lock state at that moment.
        if (RecorderService.isRecording()) stopRecording();
    }

    /********************************* 录音 *************************************/

    public void voiceClick(View view) {
        //切换录音与文字输入
        if (soundRecordBtn.getVisibility() == View.GONE) {
            //显示语音操作
            SystemTool.hideKeyboardSafe(this);
            // Switching to voice hides the keyboard, swaps the icons and animates the record
            // button; the input becomes INVISIBLE, so it keeps its space in the row.
            voiceClickIv.setVisibility(View.GONE);
            textClickIv.setVisibility(View.VISIBLE);
            PropertiesAnimUtils.chatSendBtnAnim(soundRecordBtn, 0, null);
            replyBtn.setVisibility(View.GONE);
            replyText.setVisibility(View.INVISIBLE);
        } else {
            replyText.setVisibility(View.VISIBLE);
            //显示输入键盘
            SystemTool.getEditFocus(replyText);
            voiceClickIv.setVisibility(View.VISIBLE);
            textClickIv.setVisibility(View.GONE);
            // Switching back to text chains the animations: replyBtn is animated only when the
            // record button's animation calls this Runnable.
            PropertiesAnimUtils.chatSendBtnAnim(soundRecordBtn, 1, new Runnable() {
                @Override
                public void run() {
                    PropertiesAnimUtils.chatSendBtnAnim(replyBtn, 0, null);
                }
            });
        }
    }

    @OnTouch(R.id.sound_record_btn)
    public boolean onVoiceTouch(MotionEvent event) {
        // The lock state is refreshed on every event before the switch, so the position at
        // ACTION_UP decides between sending and cancelling.
        updateRecordState(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                soundRecordBtn.setBackgroundResource(R.drawable.selector_editlayout_bg_sound);

                // Any clip that is playing is stopped before recording starts into the
                // uploadPrefix location.
                adapter.stopPlayAnim();
                adapter.notifyDataSetChanged(); // 使播放的语音停止播放.

                soundRecordView.start(uploadPrefix);
                soundRecordBtn.setText("松开结束");
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecording();
                break;
            default:
                break;
        }
        // Returning true keeps MOVE, UP and CANCEL coming to this button.
        return true;
    }

    private void updateRecordState(MotionEvent event) {
        // 手指向上移动后取消发送
        float x = event.getRawX();
        float y = event.getRawY();

        int[] location = new int[2];
        soundRecordBtn.getLocationInWindow(location);
        int left = location[0]; // 录音按钮所在的x轴坐标
        // 超出按钮区域 或 往上偏离按钮100个像素时取消发送
        if (((location[1] - y) > 100) || x < left || x > left + soundRecordBtn.getMeasuredWidth()) {
            soundRecordBtn.setText("松开手指，取消发送");
            soundRecordView.lock();
        } else {
            soundRecordBtn.setText("松开结束");
            soundRecordView.unlock();
        }
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        // Does nothing unless the RecorderService reports a recording in progress, so onPause and
        // ACTION_UP can both call it safely.
        if (RecorderService.isRecording()) {
            soundRecordBtn.setBackgroundColor(Color.WHITE); // 仅为更新按钮UI
            // A locked recording is discarded; otherwise it is stopped and its file and length are
            // read before reset is called.
            if (soundRecordView.isLock()) {
                soundRecordView.cancel(); // 放弃发送语音
            } else {
                soundRecordView.stop();
                // 保存录音
                File file = soundRecordView.getFile();
                int length = soundRecordView.getLength();
                soundRecordView.reset();
                // A length below 1 is reported as too short and is not uploaded.
                if (length < 1) {
                    Toast.makeText(this, "录音太短", Toast.LENGTH_SHORT).show();
                } else {
                    // 上传语音
                    uploadVoice(file, length);
                }

            }
            // The label returns to its idle text after both cancel and send.
            soundRecordBtn.setText("按住 说话");
        }

    }

    private void uploadVoice(File file, final int length) {
        if (file != null) {
            // 录音时长,放在文件名中
            String fileName = file.getName();
            // The length goes into the name: "voice.amr" with length 5 becomes "voice_5.amr". A
            // name with more than one dot splits into more than two parts and keeps its old name.
            if (fileName.contains(".")) {
                String[] dataArrays = fileName.split("\\.");
                if (dataArrays != null && dataArrays.length == 2) {
                    fileName = dataArrays[0] + "_" + length + "." + dataArrays[1];
                }
            }
            File newFile = new File(file.getParentFile().getAbsolutePath() + File.separator + fileName);
            // 更改文件名称
            boolean isRenameSuc = file.renameTo(newFile);
            // A failed rename is only logged.
            if (!isRenameSuc) Log.d(mTag, "uploadVoiceFile(), file rename failed. file:" + file.getName());

            VoiceFileUtil.uploadVoiceFile(newFile, "" + questionId, new VoiceFileUtil.UploadListener() {
                @Override
                public void onSuccess(String url) {
                    // The presenter receives the clip length as text, together with the uploaded
                    // url and userId.
                    presenter.onSendVoice(expertId, 1, questionId, "" + length, url,userId);
                }

                @Override
                public void onProgress(String s, int currentSize, int totalSize) {

                }

                @Override
                public void onFailure(String debugMsg) {
                    Log.d(mTag, "uploadVoiceFile(), upload failed. " + debugMsg);
                    // The failure toast is posted to the UI thread because the listener does not
                    // specify which thread it runs on.
                    AskChatDetailAty.this.runOnUiThread(() -> AskChatDetailAty.this.showToastTop("语音发送失败"));

                }
            });
        }
    }


    interface RetryCallback { void retry(); }
}
