/*
 * Shows a stack of question cards that an expert answers, with shakes driving the deck. On start,
 * five blank cards sit behind a two-half cover and the presenter is asked for questions, which
 * come back through showShakeData and setupCards. Each shake plays sound and vibration, then
 * either opens the cover or waits in a dialog for data; 500 ms later advanceCard reveals the deck,
 * flings the top card left or asks for more data. Each card's holder sends a signed text answer,
 * or uploads a picked image to OSS first; a successful send flings the card away.
 */
package com.dalrania.expert.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalrania.expert.R;
import com.dalrania.expert.app.App;
import com.dalrania.expert.net.ApiManager;
import com.dalrania.expert.pojo.model.ChatDetailBean;
import com.dalrania.expert.pojo.model.ShakeBean;
import com.dalrania.expert.presenter.IChatDetailAtyPresenter;
import com.dalrania.expert.presenter.IShakeDataPresenter;
import com.dalrania.expert.presenter.impl.ChatDetailPresenter;
import com.dalrania.expert.presenter.impl.ShakeDataPresenter;
import com.dalrania.expert.ui.base.BaseSwipeBackActivity;
import com.dalrania.expert.ui.view.IChatDetailAty;
import com.dalrania.expert.ui.view.IShakeAty;
import com.dalrania.expert.ui.widget.SendCommentButton;
import com.dalrania.expert.ui.widget.ShakeListener;
import com.dalrania.expert.ui.widget.SoundSwitchDialog;
import com.dalrania.expert.ui.widget.flingswipe.CusNestedScrollView;
import com.dalrania.expert.ui.widget.flingswipe.SwipeFlingAdapterView;
import com.dalrania.expert.utils.SoundSwitchView;
import com.dalrania.expert.utils.TextWatcher;
import com.dalrania.expert.utils.ToastUtils;
import com.dalrania.library.base.BaseAppCompatActivity;
import com.dalrania.library.bean.OnToolBarRightObject;
import com.dalrania.library.netstatus.NetUtils;
import com.dalrania.library.utils.BitmapHelper;
import com.dalrania.library.utils.DensityUtils;
import com.dalrania.library.utils.StringEncrypt;
import com.dalrania.library.widgets.multiImageSelector.MultiImageSelectorActivity;
import com.orhanobut.logger.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements the presenter's view contract: the shake-data presenter answers through showShakeData
 * on success and showMessage on failure.
 */
public class ShakeActivity extends BaseSwipeBackActivity implements IShakeAty {

    /**
     * Swiping stays off from the first setupCards call until the first shake, so the blank
     * placeholder cards cannot be dragged before the user shakes.
     */
    @Bind(R.id.frame)
    SwipeFlingAdapterView swipeView;
    /**
     * Created once, by the first setupCards call, which showPlaceholderCards makes at the start of
     * initViewsAndEvents; later code assumes it is non-null.
     */
    SwipeFlingContainerAdapter adapter;

    /**
     * Its visibility works as state: VISIBLE means the deck is still covered. showPlaceholderCards
     * shows it, and the first advanceCard after data loads hides it; nothing shown here sets it
     * visible again.
     */
    @Bind(R.id.shakeImgelayout)
    LinearLayout shakeImageLayout;

    private ShakeListener shakeListener = null;
    private Vibrator vibrator = null;
    private MediaPlayer mediaPlayer = null;

    @Bind(R.id.shakeImgUp)
    LinearLayout shakeImgUp;
    @Bind(R.id.shakeImgDown)
    LinearLayout shakeImgDown;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.shake_tip)
    TextView shakeTip;
    @Bind(R.id.shake_tip_msg)
    TextView shakeTipMsg;

    /**
     * Set on the first shake and never cleared; showShakeData reads it to open the cover when data
     * arrives after the user has already shaken.
     */
    private boolean hasShaken = false;

    /**
     * True between onResume and onPause; the delayed shake runnable checks it so it does not
     * restart shake detection while the screen is paused.
     */
    private boolean foreground = false;

    private IShakeDataPresenter dataPresenter;

    private static final int REQUEST_IMAGE_SELECT = 1;

    /**
     * Waiting dialog shown when a shake comes before any cards are loaded; it is created lazily,
     * reused, and dismissed once data or an error arrives.
     */
    private Dialog loadingDialog;

    /**
     * Reads the path from the tag of selectedImageView when the click happens, so it opens the
     * image most recently picked in onActivityResult.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OneImageDetail.start(ShakeActivity.this, v, (String) ((ImageView) selectedImageView).getTag());
        }

    };

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shake;
    }

    @Override
    protected View getLoadingTargetView() {
        return recyclerView;
    }

    /**
     * False until the first showShakeData call. While false, advanceCard does nothing, and
     * showLoadingDialog picks the waiting dialog instead of opening the cover.
     */
    private boolean dataLoaded = false;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        // Runs before the presenter is created so the adapter and the fling listener already exist
        // when the first showShakeData arrives; that call then only swaps in the real list.
        showPlaceholderCards();

        dataPresenter = new ShakeDataPresenter(this);

        // Swallow touches on the two shake halves
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        };
        shakeImgUp.setOnTouchListener(onTouchListener);
        shakeImgDown.setOnTouchListener(onTouchListener);

        vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);

        shakeListener = new ShakeListener(this);

        // A shake enables swiping, updates the cover, and stops the detector so further shakes
        // during the 500 ms delay cannot restart the sequence. After the delay, vibration is
        // cancelled, detection resumes only if the activity is still in the foreground, and
        // advanceCard moves the deck on.
        shakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {

            @Override
            public void onShake() {

                hasShaken = true;
                swipeView.setEnabled(true);
                // Must run before advanceCard: while the cover is still visible it plays the
                // opening or bouncing animation, and the delayed advanceCard then hides the cover.
                showLoadingDialog();
                shakeListener.stop();
                startVibrato();

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        vibrator.cancel();
                        if (foreground) {
                            shakeListener.start();
                        }
                        advanceCard();
                    }
                }, 500);
            }
        });
        // The result comes back on showShakeData, or on showMessage if the request fails.
        dataPresenter.getShakeData(getAccount().expertID);
    }

    /**
     * Five empty beans give the swipe view cards to show under the cover before the real questions
     * arrive.
     */
    private void showPlaceholderCards(){
        List<ShakeBean> list = new ArrayList<>();
        list.add(new ShakeBean());
        list.add(new ShakeBean());
        list.add(new ShakeBean());
        list.add(new ShakeBean());
        list.add(new ShakeBean());
        shakeImageLayout.setVisibility(View.VISIBLE);
        setupCards(list);
    }

    /**
     * Does nothing until data has loaded. With no cards left it asks for more. With the cover
     * still up it only hides the cover and switches the tip text. Otherwise it flings the top card
     * left, which removes it through removeFirstObjectInAdapter. Example with 10 cards: the first
     * shake only uncovers the deck and the count stays 10; the second shake flings a card and the
     * count drops to 9.
     */
    private void advanceCard() {

        if (dataLoaded) {

            if(adapter.getCount() <= 0) {

                dataPresenter.getShakeData(getAccount().expertID);

            } else if (shakeImageLayout.getVisibility() == View.VISIBLE) {

                shakeImageLayout.setVisibility(View.INVISIBLE);
                shakeTip.setText("摇一摇 换一题");
                shakeTipMsg.setVisibility(View.VISIBLE);

            } else {

                try {
                    // Any exception while flinging is printed and ignored, so a shake with nothing
                    // to fling does not end the activity.
                    swipeView.getTopCardListener().selectLeft();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Acts only while the cover is visible. If cards are ready, it closes any waiting dialog and
     * slides the halves fully apart (model 0). If not, it plays the half-open bounce (model 1) and
     * shows a 150 dp transparent dialog until showShakeData calls here again.
     */
    private void showLoadingDialog() {

        if (shakeImageLayout.getVisibility() == View.VISIBLE) {

            if (dataLoaded && adapter.getCount() > 0) {

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                startAnim(0);

            } else {

                startAnim(1);

                if (loadingDialog == null) {
                    // One dialog is kept and reused; if it is already showing it is dismissed
                    // before its content view is replaced and it is shown again.
                    loadingDialog = new Dialog(this, android.R.style.Theme_Dialog);
                } else if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                View view = View.inflate(this, R.layout.dialog_alpha_sound_layout, null);
                loadingDialog.setContentView(view);

                Window dialogWindow = loadingDialog.getWindow();
                dialogWindow.setBackgroundDrawableResource(R.drawable.transparent);
                dialogWindow.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();

                lp.width = DensityUtils.dip2px(this, 150);
                lp.height = DensityUtils.dip2px(this, 150);
                dialogWindow.setAttributes(lp);
                loadingDialog.show();
            }
        }
    }

    /**
     * The first call builds the adapter, wires the fling and click listeners, and turns swiping
     * off until a shake. Later calls hand the new list to the existing adapter.
     */
    private void setupCards(List<ShakeBean> list) {

        if (adapter == null) {

            adapter = new SwipeFlingContainerAdapter(this, list);

            swipeView.setAdapter(adapter);
            swipeView.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
                @Override
                public void removeFirstObjectInAdapter() {

                    hideKeyboard();

                    if (adapter.getCount() > 0) {

                        if(adapter.getList() != null) {

                            adapter.getList().remove(0);
                            adapter.notifyDataSetChanged();

                            // The adapter is already known to be non-null here, so the request
                            // depends only on the count.
                            if (null != adapter && adapter.getCount() <= 6) {
                                dataPresenter.getShakeData(getAccount().expertID);
                            }

                            if(adapter.getCount() == 0) {
                                swipeView.setVisibility(View.GONE);
                                ToastUtils.show("暂无数据...");
                            }
                        }
                    }
                }

                @Override
                public void onLeftCardExit(Object dataObject) {
                }

                @Override
                public void onRightCardExit(Object dataObject) {
                }

                @Override
                public void onAdapterAboutToEmpty(int itemsInAdapter) {
                }

                // Dragging a card closes the keyboard so it does not stay open over a card that is
                // being swiped away.
                @Override
                public void onScroll(float scrollProgressPercent) {
                    hideKeyboard();
                }
            });
            swipeView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {

                @Override
                public void onItemClicked(int itemPosition, Object dataObject) {

                }
            });

            // Turned on again only in onShake.
            swipeView.setEnabled(false);

        } else {
            // The remaining cards are replaced by the new batch rather than added to.
            adapter.update(list);
            // The last swipe hid the view; a new batch shows it again.
            swipeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the card list by reference; removeFirstObjectInAdapter edits that same list through
     * getList and then calls notifyDataSetChanged.
     */
    public class SwipeFlingContainerAdapter extends BaseAdapter {

        private List<ShakeBean> cards;
        private LayoutInflater inflater = null;
        private Context context;

        public SwipeFlingContainerAdapter(Context context, List<ShakeBean> cards) {
            inflater = LayoutInflater.from(context);
            this.cards = cards;
            this.context = context;
        }

        public void update(List<ShakeBean> cards) {
            this.cards = cards;
            this.notifyDataSetChanged();
        }

        public List<ShakeBean> getList() {
            return cards;
        }

        @Override
        public int getCount() {
            // A null list counts as no cards, which advanceCard treats as needing a new fetch.
            return cards == null ? 0 : cards.size();
        }

        @Override
        public ShakeBean getItem(int position) {
            return cards == null ? null : cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The ID is the position, so the IDs of all cards shift each time index 0 is removed.
            return position;
        }

        /**
         * New views get a holder stored in their tag, and recycled views reuse it. bindData then
         * resets the holder for this card. Click listeners are rebuilt on every call so that they
         * refer to the holder of this view.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ShakeCardHolder cardHolder;

            if (convertView == null) {

                cardHolder = new ShakeCardHolder();
                convertView = inflater.inflate(R.layout.activity_shake_item, parent, false);

                cardHolder.scrollView = (CusNestedScrollView) convertView.findViewById(R.id.scrollView);
                cardHolder.scrollView.setSwipeFlingView(swipeView);
                cardHolder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
                cardHolder.nickname = (TextView) convertView.findViewById(R.id.nickname);

                cardHolder.questionDetail = (TextView) convertView.findViewById(R.id.questionDetail);
                cardHolder.detailImage = (ImageView) convertView.findViewById(R.id.detail_image_view);
                cardHolder.answerMore = (TextView) convertView.findViewById(R.id.questionMore);
                cardHolder.answerMoreLayout = (LinearLayout) convertView.findViewById(R.id.questionMoreLL);

                cardHolder.pictureView = (ImageView) convertView.findViewById(R.id.picture);
                cardHolder.soundView = (ImageView) convertView.findViewById(R.id.sound);
                cardHolder.editText = (EditText) convertView.findViewById(R.id.edt_sendMsg);
                cardHolder.soundView = (ImageView) convertView.findViewById(R.id.sound);
                cardHolder.sendButton = (SendCommentButton) convertView.findViewById(R.id.tv_send);
                cardHolder.selectImage = (ImageView) convertView.findViewById(R.id.selectImg);
                cardHolder.deleteImage = (ImageView) convertView.findViewById(R.id.deleteImg);
                cardHolder.flContainer = (FrameLayout) convertView.findViewById(R.id.fl_show);

                convertView.setTag(cardHolder);

            } else {
                cardHolder = (ShakeCardHolder) convertView.getTag();
            }

            cardHolder.bindData(getItem(position));

            final ShakeCardHolder holder = cardHolder;
            // Picture records this card's preview container and image as the targets for
            // onActivityResult and opens the picker. Sound pauses shake detection while the speech
            // dialog is open and resumes it on result, finish or error. Delete hides the preview,
            // which makes send fall back to text.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    switch (v.getId()) {
                        case R.id.picture:
                            // These must be set before the picker opens because onActivityResult
                            // writes the chosen image into whatever they point to.
                            imageContainer = holder.flContainer;
                            selectedImageView = holder.selectImage;
                            AddImg();
                            break;

                        case R.id.sound:

                            shakeListener.stop();

                            final SoundSwitchDialog dialog = new SoundSwitchDialog(mContext);
                            dialog.showDialog(new SoundSwitchView.ResultListener() {
                                @Override
                                public void onResult(String strBestResult) {

                                    holder.editText.setText(strBestResult);
                                    shakeListener.start();
                                }

                                @Override
                                public void onFinish() {
                                    dialog.dismiss();
                                    shakeListener.start();
                                }

                                @Override
                                public void onError(String strError) {
                                    ToastUtils.show(strError);
                                    shakeListener.start();
                                }
                            });
                            break;
                        case R.id.deleteImg:
                            holder.flContainer.setVisibility(View.INVISIBLE);
                            break;

                        default:
                            break;
                    }
                }
            };
            cardHolder.soundView.setOnClickListener(onClickListener);
            cardHolder.pictureView.setOnClickListener(onClickListener);
            cardHolder.deleteImage.setOnClickListener(onClickListener);

            return convertView;
        }
    }

    /**
     * Each holder is also the view for its own chat presenter, so the result of an answer sent
     * from this card comes back to this holder's refreshList or showMessage.
     */
    class ShakeCardHolder implements IChatDetailAty<ChatDetailBean> {

        IChatDetailAtyPresenter<ChatDetailBean> chatPresenter = new ChatDetailPresenter(this, null);
        /**
         * 0 means the value has not been computed yet; the first text change sets it to 125 dp
         * converted to pixels.
         */
        private int paddingThreshold;

        CusNestedScrollView scrollView;
        ImageView avatarView;
        TextView nickname;
        TextView questionDetail;
        ImageView detailImage;
        TextView answerMore;
        LinearLayout answerMoreLayout;
        ImageView pictureView;
        ImageView soundView;
        EditText editText;
        SendCommentButton sendButton;
        ImageView selectImage;
        ImageView deleteImage;
        FrameLayout flContainer;
        /**
         * The bean last bound to this view, compared by reference to tell when a recycled view now
         * shows a different card.
         */
        private ShakeBean boundBean;
        private TextWatcher inputWatcher;

        LinearLayout answerLayout;
        ImageView questionImageView;
        ImageView answerImageView;

        public ShakeCardHolder() {

        }

        public void bindData(final ShakeBean bean) {

            // The old watcher is removed before any setText below. Otherwise, setting this card's
            // text would run the previous card's watcher and write the new text into the previous
            // bean.
            if (inputWatcher != null) {
                editText.removeTextChangedListener(inputWatcher);
            }

            // A view dealt to another card drops the image picked and the text typed on the last one.
            if (bean != boundBean) {
                flContainer.setVisibility(View.INVISIBLE);
                selectImage.setTag(null);
                // Restores the draft saved in the bean; an empty draft clears the text left over
                // from the previous card.
                editText.setText(bean.getEditInput());
                boundBean = bean;
            }

            if (TextUtils.isEmpty(bean.getAvatarUrl())) {
                avatarView.setImageResource(R.mipmap.ic_my_head_image);
            } else {
                Glide.with((Context) mContext)
                        .load(bean.getAvatarUrl())
                        .error(R.mipmap.ic_my_head_image)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(avatarView);
            }
            nickname.setText(bean.getNickName());

            // The bean's formatter gets 1.5 times the item_text dimension as the text size for the
            // question body.
            int textSize = (int) (mContext.getResources().getDimension(R.dimen.item_text) * 1.5f);
            questionDetail.setText(bean.getQuestionDetail(mContext, textSize));

            if (!TextUtils.isEmpty(bean.getQuestionImage())) {

                // A placeholder shows until Glide finishes loading; tapping opens the full image
                // at this card's URL.
                detailImage.setImageResource(R.mipmap.ic_system);
                detailImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OneImageDetail.start(ShakeActivity.this, v, bean.getQuestionImage());
                    }
                });

                Glide.with((Context) mContext)
                        .load(bean.getQuestionImage())
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(detailImage);
            } else {
                // Glide.clear cancels any load still pending on this recycled view, so an image
                // from the previous card cannot land on it later.
                Glide.clear(detailImage);
                detailImage.setImageDrawable(null);
                detailImage.setOnClickListener(null);
            }

            if(TextUtils.isEmpty(bean.getAnswerContent())) {
                answerMoreLayout.setVisibility(View.GONE);
            } else {
                answerMoreLayout.setVisibility(View.VISIBLE);
                answerMore.setText(bean.getAnswerContent());
            }
            // selectedImagePath is shared by the whole activity and holds the last image picked on
            // any card, so every bound card with a path set decodes it into its preview; the
            // container's visibility still decides whether the preview is seen.
            if (!TextUtils.isEmpty(selectedImagePath)) {
                selectImage.setImageBitmap(decodeSampledBitmap(selectedImagePath));
            }
            // Each change saves the text into the bean so the draft survives recycling. When the
            // measured text width passes 125 dp, the left padding is set to the negative overflow.
            // Example at density 2: the threshold is 250 px, so text 300 px wide gets padding -50;
            // text under 250 px gets 0.
            editText.addTextChangedListener(inputWatcher = new TextWatcher() {

                @Override
                public void onChange(String inputString) {
                    bean.setEditInput(inputString);

                    int length = (int) getTextLength(editText, inputString);
                    if (paddingThreshold == 0) {
                        paddingThreshold = DensityUtils.dip2px(mContext, 125);
                    }
                    if (length < paddingThreshold) {
                        editText.setPadding(0, 0, 0, 0);
                    } else {
                        editText.setPadding(paddingThreshold - length, 0, 0, 0);
                    }
                }
            });
            // Setting the text here, after the watcher is attached, runs the watcher once. That
            // recomputes the padding for the restored draft, and the cursor is then placed at its
            // end.
            if (!TextUtils.isEmpty(bean.getEditInput())) {
                editText.setText(bean.getEditInput());
                editText.setSelection(bean.getEditInput().length());
            }
            sendButton.setOnSendClickListener(new SendCommentButton.OnSendClickListener() {
                @Override
                public void onSendClickListener(View v) {

                    // Sending needs either non-empty text or a visible preview whose tag holds a
                    // path string. checkInput always runs first, so with empty text the button
                    // shakes even when an image goes on to be sent.
                    if (checkInput() || (flContainer.getVisibility() == View.VISIBLE && (selectImage.getTag() instanceof String))) {
                        hideKeyboard();
                        // The image takes precedence: when one is attached, it is uploaded and the
                        // typed text is not sent.
                        if (flContainer.getVisibility() == View.VISIBLE && (selectImage.getTag() instanceof String)) {
                            showSendDialog();
                            uploadImage(bean, (String) selectImage.getTag());
                        } else {
                            String content = editText.getText().toString();
                            // Built with StringEncrypt.Encrypt and "SHA-256" over the
                            // pipe-separated fields in a fixed key order. answerSource=2 matches
                            // the 2 passed as the second argument of requestAddAnswer.
                            String sign = StringEncrypt.Encrypt("answerSource=2|expertID=" + getAccount().expertID
                                    + "|questionID=" + bean.getQuestionID()
                                    + "|userID=" + bean.getUserID(), "SHA-256");
                            chatPresenter.requestAddAnswer(content, 2, bean.getQuestionID(), getAccount().expertID, bean.getUserID(), sign, null, null, null, false);
                        }
                    }
                }
            });
        }

        /**
         * Returns true when there is text to send. When the text is empty it shakes the send
         * button and returns false.
         */
        private boolean checkInput() {

            boolean canSend = false;
            if (TextUtils.isEmpty(editText.getText())) {
                sendButton.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_error));
            } else {
                canSend = true;
            }

            return canSend;
        }

        /**
         * Writes a copy of the picked image through BitmapHelper.Bitmap2NewFile, drops an empty
         * result so nothing is uploaded for it, and passes the new file's path to the OSS upload.
         */
        public void uploadImage(final ShakeBean bean, final String path) {

            ApiManager.getObservable(rx.Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    emitImagePath(subscriber);
                }

                public void emitImagePath(Subscriber<? super String> subscriber) {
                    // System.nanoTime supplies the file name, so successive uploads get different
                    // names and different OSS object keys.
                    subscriber.onNext(BitmapHelper.Bitmap2NewFile(ShakeActivity.this, path, "" + System.nanoTime()));
                }
            }))
                    .filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String filePath) {
                            return !TextUtils.isEmpty(filePath);
                        }
                    })
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String filePath) {
                            uploadAnswerImage(bean, filePath);
                        }
                    });
        }

        final void uploadAnswerImage(ShakeBean bean, String filePath) {
            uploadToOss(bean, filePath);
        }

        @Override
        public void showMessage(String message) {
            // Failure path from the chat presenter: the send dialog is closed before the message
            // is shown.
            dismissSendDialog();
            showToast(message);
        }

        @Override
        public void refreshListData(List<ChatDetailBean> list) {
        }

        /**
         * Success path from the chat presenter: the input and the button state are reset, and the
         * top card is flung left, which removes it through removeFirstObjectInAdapter.
         */
        @Override
        public void refreshList(AVLoadingIndicatorView aviLoading, ChatDetailBean bean, boolean needLoadMore) {

            dismissSendDialog();

            editText.setText(null);
            sendButton.setCurrentState(1);

            swipeView.getTopCardListener().selectLeft();
        }

        @Override
        public void showRefreshException(String message) {
        }

        @Override
        public void showNetWorkException(String message) {
        }

        @Override
        public void showEmpty(String message) {
        }

        @Override
        public void sendSuccess() {
            dismissSendDialog();
        }

        @Override
        public void sendVoiceSuccess() {
        }

        private void uploadToOss(final ShakeBean bean, String path) {

            // The object key is the text after the last slash. For example, "/a/b/123.jpg" gives
            // "123.jpg"; a path with no slash gives -1 + 1 = 0 and keeps the whole string.
            final String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());

            OSSBucket bucket = App.ossService.getOssBucket(App.bucketName);
            OSSFile object = App.ossService.getOssFile(bucket, fileName);
            try {

                object.setUploadFilePath(path, "application/octet-stream");
                object.uploadInBackground(new SaveCallback() {
                    @Override
                    public void onSuccess(String urlPath) {

                        // Same signature fields as the text send; here the content is null and the
                        // uploaded URL is passed as the image argument.
                        String sign = StringEncrypt.Encrypt("answerSource=2|expertID=" + getAccount().expertID
                                + "|questionID=" + bean.getQuestionID()
                                + "|userID=" + bean.getUserID(), "SHA-256");

                        chatPresenter.requestAddAnswer(null, 2, bean.getQuestionID(), getAccount().expertID, bean.getUserID(), sign, urlPath, null, null, false);
                        Logger.d(urlPath + " upload success");
                    }

                    @Override
                    public void onProgress(String objectKey, int byteCount, int totalSize) {
                        dismissSendDialog();
                        Logger.d(objectKey + " current:" + byteCount + " total:" + totalSize + " percent:" + byteCount * 0.0f / totalSize);
                    }

                    @Override
                    public void onFailure(String filePath, OSSException e) {

                        // On failure the send dialog closes and a toast appears at the top; no
                        // answer request is made.
                        dismissSendDialog();
                        Logger.e("[onFailure] - upload " + filePath + " failed!\n" + e.toString());
                        showToastTop("回答失败，图片上传失败导致。");
                    }
                });
            } catch (FileNotFoundException e) {
                // If the file cannot be opened, nothing is uploaded and the stack trace is
                // printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds plain image views from a list of paths; each one shows a placeholder until Glide
     * loads the image, and a tap opens that path in OneImageDetail.
     */
    private class ImageAdapter extends BaseAdapter {

        private List<String> paths;

        public ImageAdapter(List<String> paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths == null ? 0 : paths.size();
        }

        @Override
        public Object getItem(int i) {
            return getItemPath(i);
        }

        public String getItemPath(int i) {
            return paths == null ? null : paths.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            View childView = view;

            if (view == null) {
                childView = new ImageView(mContext);
                // The size is 150 by 150 raw pixels, not dp, so it looks smaller on denser
                // screens.
                childView.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
            }

            // A recycled view that is not an ImageView is returned unchanged.
            if (childView instanceof ImageView) {

                ImageView imageView = (ImageView) childView;
                imageView.setImageResource(R.mipmap.ic_system);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OneImageDetail.start(ShakeActivity.this, v, getItemPath(position));
                    }
                });

                Glide.with((Context) mContext)
                        .load(getItemPath(position))
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
            return childView;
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

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.BOTTOM;
    }

    @Override
    protected String getToolbarTitle() {
        return "摇一摇";
    }

    public void onClickBack(View view) {
        finish();
    }


    @Override
    protected OnToolBarRightObject getToolBarRightObject() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    /**
     * The MediaPlayer is created once and replayed on each shake. The pattern waits 500 ms,
     * vibrates 200 ms, pauses 500 ms and vibrates 200 ms; -1 means it plays once.
     */
    public void startVibrato() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.bdspeech_recognition_success);
            mediaPlayer.setLooping(false);
        }
        mediaPlayer.start();
        vibrator.vibrate(new long[]{500, 200, 500, 200}, -1);
    }

    /**
     * Error path from the shake-data presenter: the waiting dialog closes, the message is shown as
     * a toast, and the tip switches to a network-error text.
     */
    @Override
    public void showMessage(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.show(message);
        shakeTip.setText("网络错误，请稍后重试");
    }

    /**
     * The cards are swapped in first. An empty result shows a no-data tip and marks loading done,
     * so the next shake's advanceCard fetches again. With cards, if the user shook while waiting,
     * dataLoaded is set before showLoadingDialog so it takes the ready branch. Example: a shake
     * before data shows the bounce and the dialog; when the data arrives, the dialog closes and
     * the halves slide apart.
     */
    @Override
    public void showShakeData(List<ShakeBean> shakeData) {
        setupCards(shakeData);

        if(shakeImageLayout.getVisibility() == View.VISIBLE) {
            swipeView.getTopCardListener().firstDiss();
        }

        if (shakeData == null || shakeData.size() == 0) {
            ToastUtils.show("暂无数据");
            shakeTip.setText("暂无数据");

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            dataLoaded = true;

        } else {

            if (hasShaken && !dataLoaded) {
                dataLoaded = true;
                showLoadingDialog();
            }

            dataLoaded = true;
        }
    }

    /**
     * The next three fields are set by a card's picture click and consumed in onActivityResult.
     */
    private View imageContainer;
    private View selectedImageView;
    private String selectedImagePath;

    /**
     * Opens the image picker with the camera allowed and at most one picture; the result returns
     * with REQUEST_IMAGE_SELECT.
     */
    public void AddImg() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, REQUEST_IMAGE_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_SELECT && resultCode == RESULT_OK) {
            // Only the first path is used, which matches the single-picture limit set in AddImg.
            List<String> paths = data.getStringArrayListExtra("select_result");
            imageContainer.setVisibility(View.VISIBLE);
            ((ImageView) selectedImageView).setTag(paths.get(0));
            selectedImagePath = paths.get(0);
            ((ImageView) selectedImageView).setImageBitmap(decodeSampledBitmap(paths.get(0)));
            ((ImageView) selectedImageView).setOnClickListener(imageClickListener);
        }
    }

    /**
     * Two passes: the first reads only the image bounds, and the second decodes with the options
     * BitmapHelper.calculateInSampleSize returns for a 100 by 100 target, so large photos are not
     * loaded at full size.
     */
    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return BitmapFactory.decodeFile(path, BitmapHelper.calculateInSampleSize(options, 100, 100));
    }


    /**
     * The keyboard is hidden only when the input method is taking text and some view has focus to
     * supply a window token.
     */
    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * The pending request, vibration and shake detection are stopped in order; if an earlier step
     * throws, the later ones are skipped and the stack trace is printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            dataPresenter.cancelRequest();
            vibrator.cancel();
            shakeListener.stop();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Model 0 slides the top half up and the bottom half down by their full heights over 500 ms,
     * and fillAfter keeps them there so the deck stays uncovered. Any other model moves each half
     * half its height apart for 500 ms and then back over the next 500 ms, leaving both in place.
     */
    public void startAnim(int model){
        try {

            AnimationSet animup = new AnimationSet(true);
            AnimationSet animdown = new AnimationSet(true);

            if(model == 0) {
                TranslateAnimation translateAnimationUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
                translateAnimationUp.setDuration(500);
                translateAnimationUp.setFillAfter(true);
                animup.addAnimation(translateAnimationUp);

                TranslateAnimation translateAnimationDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
                translateAnimationDown.setDuration(500);
                translateAnimationDown.setFillAfter(true);
                translateAnimationDown.setAnimationListener(animationListener);
                animdown.addAnimation(translateAnimationDown);
            }else{
                TranslateAnimation translateAnimationUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f);
                translateAnimationUp.setDuration(500);
                TranslateAnimation translateAnimationUp2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
                translateAnimationUp2.setDuration(500);
                translateAnimationUp2.setStartOffset(500);
                animup.addAnimation(translateAnimationUp);
                animup.addAnimation(translateAnimationUp2);

                TranslateAnimation translateAnimationDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
                translateAnimationDown.setDuration(500);
                TranslateAnimation translateAnimationDown2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f);
                translateAnimationDown2.setDuration(500);
                translateAnimationDown2.setStartOffset(500);
                translateAnimationDown2.setAnimationListener(animationListener);
                animdown.addAnimation(translateAnimationDown);
                animdown.addAnimation(translateAnimationDown2);
            }

            // Clearing first restarts the halves from rest when a shake interrupts a running
            // animation.
            shakeImgUp.clearAnimation();
            shakeImgDown.clearAnimation();
            shakeImgUp.startAnimation(animup);
            shakeImgDown.startAnimation(animdown);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sending spinner; created once and reused, with its content inflated again on every show.
     */
    private Dialog sendLoadDialog;

    private void showSendDialog() {
        if (sendLoadDialog == null) {
            sendLoadDialog = new Dialog(this, R.style.add_dialog);
        }
        View view = View.inflate(this, R.layout.dialog_shake_send, null);
        sendLoadDialog.setContentView(view);

        Window dialogWindow = sendLoadDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A 50 dp square, centred on a transparent background.
        lp.width = DensityUtils.dip2px(this, 50);
        lp.height = DensityUtils.dip2px(this, 50);

        dialogWindow.setAttributes(lp);
        sendLoadDialog.show();
    }

    private void dismissSendDialog() {
        if (sendLoadDialog != null) {
            sendLoadDialog.dismiss();
        }
    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Returns the text's width in pixels as drawn with the edit text's own paint, for the padding
     * check in the input watcher.
     */
    public float getTextLength(EditText editText, String s) {
        TextPaint paint = editText.getPaint();
        return (float) paint.measureText(s);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before detection stops so a delayed shake runnable that is still pending does
        // not restart the detector.
        foreground = false;
        if (shakeListener != null) {
            shakeListener.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before detection restarts so any shake handled from now on can restart the listener
        // after its delay.
        foreground = true;
        if (shakeListener != null) {
            shakeListener.start();
        }
    }
}
