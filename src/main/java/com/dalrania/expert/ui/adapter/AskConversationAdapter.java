/*
 * Chat adapter for one question thread, in which each ChatDetailBean's currentType chooses the
 * layout: 1 sent text, 2 received text, 3 received image, 4 sent image, 5 and 6 voice with the
 * expert's and the user's avatar. Binding loads circular avatars with Glide and pictures with
 * Picasso. It also hands pending uploads and image taps to the ICallBack and plays voice through
 * the SoundManager singleton. A row whose voice file is playing runs a Handler loop that shows a
 * new animation frame every 300 ms, using the shared animFrame counter, until playback ends or
 * stopPlayAnim is called. setDatas must run before any holder is created, because
 * onCreateViewHolder inflates with the context it stores.
 */
package com.dalrania.expert.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.dalrania.expert.R;
import com.dalrania.expert.app.App;
import com.dalrania.expert.pojo.model.ChatDetailBean;
import com.dalrania.expert.ui.activity.AskChatDetailAty;
import com.dalrania.expert.ui.holder.FreeAsk_Detail_consavation_img_reveiver;
import com.dalrania.expert.ui.holder.FreeAsk_Detail_consavation_img_send;
import com.dalrania.expert.ui.holder.FreeAsk_Detail_consavation_txt_reveiver;
import com.dalrania.expert.ui.holder.FreeAsk_Detail_consavation_txt_send;
import com.dalrania.expert.ui.holder.FreeAsk_Detail_consavation_voice_send;
import com.dalrania.expert.ui.widget.voice.SoundManager;
import com.dalrania.library.utils.DensityUtils;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AskConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


  /**
   * Starts empty, so the list shows no rows before setDatas. setDatas replaces it by reference.
   */
  List<ChatDetailBean> conversations = new ArrayList<>();
  private Context context;
  private ICallBack callBack;
  /**
   * Shared by every voice row. The frame index is animFrame modulo the number of frames.
   */
  private int animFrame = 0;

  public AskConversationAdapter(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  private final RecyclerView recyclerView;

  /**
   * The context must be an AskChatDetailAty, or the cast throws ClassCastException. The context is
   * stored at once, but the list swap and refresh are posted so they run on the UI thread.
   */
  public void setDatas(final List<ChatDetailBean> datas, Context context) {
    this.context = context;
    ((AskChatDetailAty) context).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        conversations = datas;
        notifyDataSetChanged();
      }
    });

  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    // Types 5 and 6 share one holder class and differ only in layout. Binding tells them apart
    // through getItemViewType.
    switch (viewType) {
      case 1://专家自己
        holder = new FreeAsk_Detail_consavation_txt_send(View.inflate(context, R.layout.ask_conservation_item_txt_send, null));
        break;
      case 2://用户发来
        holder = new FreeAsk_Detail_consavation_txt_reveiver(View.inflate(context, R.layout.ask_conservation_item_txt_received, null));
        break;
      case 3://图片
        holder = new FreeAsk_Detail_consavation_img_reveiver(View.inflate(context, R.layout.ask_conservation_item_image_received, null));

        break;
      case 4:
        holder = new FreeAsk_Detail_consavation_img_send(View.inflate(context, R.layout.ask_conservation_item_image_send, null));
        break;
      case 5:
        holder = new FreeAsk_Detail_consavation_voice_send(View.inflate(context, R.layout.ask_conservation_item_voice_send, null));
        break;
      case 6:
        holder = new FreeAsk_Detail_consavation_voice_send(View.inflate(context, R.layout.ask_conservation_item_voice_receiver, null));
        break;
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {

    // Image loads and resources use the holder view's own context, not the field set in setDatas.
    final Context context = holder_.itemView.getContext();
    final ChatDetailBean bean = conversations.get(position);
    switch (getItemViewType(position)) {
      case 2:
        final FreeAsk_Detail_consavation_txt_reveiver holder = (FreeAsk_Detail_consavation_txt_reveiver) holder_;
        holder.timestamp.setText(bean.time);
        // The append-question flag switches the "new" badge and the bubble background together.
        holder.labelView_new.setVisibility(bean.isAppendAsk ? View.VISIBLE : View.GONE);
        holder.tvChatcontent.setBackgroundResource(bean.isAppendAsk ? R.drawable.chatfrom_bg_append : R.drawable.chatfrom_bg);
        holder.tvChatcontent.setText(bean.content);
        if (!TextUtils.isEmpty(bean.userHeadUrl))
          Glide.with(context).load(bean.userHeadUrl).asBitmap().placeholder(R.mipmap.ic_my_head_image).error(R
            .mipmap.ic_my_head_image).centerCrop().into(new BitmapImageViewTarget(holder.ivUserhead) {
          // Replaces Glide's default drawing with a circular crop of the loaded bitmap.
          @Override
          protected void setResource(Bitmap resource) {
            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
            circularBitmapDrawable.setCircular(true);
            holder.ivUserhead.setImageDrawable(circularBitmapDrawable);
          }
        });
        break;
      case 1:
        final FreeAsk_Detail_consavation_txt_send holder1 = (FreeAsk_Detail_consavation_txt_send) holder_;
        holder1.tvChatcontent.setText(bean.content);
        holder1.timestamp.setText(bean.time);
        if (!TextUtils.isEmpty(bean.expertHeadUrl))
          Glide.with(context).load(bean.expertHeadUrl).asBitmap().placeholder(R.mipmap.ic_expert).error(R.mipmap.ic_expert).centerCrop()
            .into(new BitmapImageViewTarget(holder1.ivUserhead) {
              @Override
              protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder1.ivUserhead.setImageDrawable(circularBitmapDrawable);
              }
            });
        // The upload starts during binding, so it is requested again on every rebind while
        // needUpload stays true.
        if (bean.needUpload) {
          if (callBack != null)
            callBack.onUploadContent(bean.content, bean);
        }
        break;
      case 3:
        final FreeAsk_Detail_consavation_img_reveiver holder2 = (FreeAsk_Detail_consavation_img_reveiver) holder_;
        holder2.timestamp.setText(bean.time);
        // The tap handler is attached only if an image URL and a callback both exist at bind time,
        // so setCallBack has to come before binding.
        if (!TextUtils.isEmpty(bean.imageUrl) && callBack != null) {
          holder2.ivSendPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showReceivedImageDetail(bean, v);
            }
          });
        }
        if (!TextUtils.isEmpty(bean.userHeadUrl))
          Glide.with(context).load(bean.userHeadUrl).asBitmap().placeholder(R.mipmap.ic_my_head_image).error(R
            .mipmap.ic_my_head_image).centerCrop().into(new BitmapImageViewTarget(holder2.ivUserhead) {
          @Override
          protected void setResource(Bitmap resource) {
            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
            circularBitmapDrawable.setCircular(true);
            holder2.ivUserhead.setImageDrawable(circularBitmapDrawable);
          }
        });
        if (!TextUtils.isEmpty(bean.imageUrl)) {
          Picasso.with(context).load(bean.imageUrl).placeholder(R.mipmap.image_error)
            .error(R.mipmap.image_error).into(holder2.ivSendPicture);
        }
        break;
      case 4:
        final FreeAsk_Detail_consavation_img_send holder3 = (FreeAsk_Detail_consavation_img_send) holder_;
        holder3.timestamp.setText(bean.time);
        if (!TextUtils.isEmpty(bean.expertHeadUrl))
          Glide.with(context).load(bean.expertHeadUrl).asBitmap().placeholder(R.mipmap.ic_expert).error(R.mipmap.ic_expert).centerCrop()
            .into(new BitmapImageViewTarget(holder3.ivUserhead) {
              @Override
              protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder3.ivUserhead.setImageDrawable(circularBitmapDrawable);
              }
            });
        if (!TextUtils.isEmpty(bean.imageUrl) && callBack != null) {
          holder3.ivSendPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showSentImageDetail(bean, v);
            }
          });
        }
        // When loadFile is set, imageUrl is read as a local file path. Otherwise it is loaded as a
        // URL.
        if (bean.loadFile && !TextUtils.isEmpty(bean.imageUrl)) {
          Picasso.with(context).load(new File(bean.imageUrl)).placeholder(R.mipmap.image_error)
            .error(R.mipmap.image_error).into(holder3.ivSendPicture);
        } else {
          if (!TextUtils.isEmpty(bean.imageUrl)) {
            Picasso.with(context).load(bean.imageUrl).placeholder(R.mipmap.image_error)
              .error(R.mipmap.image_error).into(holder3.ivSendPicture);
          }
        }
        // The spinner is shown and handed to the callback, which controls it while the upload
        // runs.
        if (bean.needUpload && callBack != null) {
          holder3.loadingView.setVisibility(View.VISIBLE);
          callBack.onUploadImage(bean.imageUrl, holder3.loadingView, bean);
        } else {
          holder3.loadingView.setVisibility(View.GONE);
        }
        break;
      case 5:
      case 6:
        final FreeAsk_Detail_consavation_voice_send holder4 = (FreeAsk_Detail_consavation_voice_send) holder_;
        // Type 5 uses the expert's avatar URL and placeholder, and type 6 uses the user's.
        if (!TextUtils.isEmpty(getItemViewType(position) == 5 ? bean.expertHeadUrl : bean
          .userHeadUrl))
          Glide.with(context).load(getItemViewType(position) == 5 ? bean
            .expertHeadUrl : bean.userHeadUrl).asBitmap().placeholder(getItemViewType(position) ==
            5 ? R.mipmap
            .ic_expert : R.mipmap.ic_my_head_image).error(R.mipmap.ic_expert).centerCrop().into(new
            BitmapImageViewTarget(holder4.ivUserhead) {
              @Override
              protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder4.ivUserhead.setImageDrawable(circularBitmapDrawable);
              }
            });
        holder4.tvChatcontent.setTag(bean.voiceUrl);
        holder4.voiceLength.setVisibility(View.GONE);
        // A voiceLength that is null or not a number makes Integer.valueOf throw
        // NumberFormatException.
        int voiceLength = Integer.valueOf(bean.voiceLength);
        holder4.voiceLength.setText(bean.voiceLength + "″");
        holder4.voiceLength.setVisibility(voiceLength > 0 ? View.VISIBLE : View.GONE);
        if (voiceLength > 0) {
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder4.tvChatcontent.getLayoutParams();
          // If the bubble has no layout params, they default to 60×40 dp.
          if (layoutParams == null) {//如果为空
            layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 60), DensityUtils.dip2px(context, 40));
          }
          // Width is the 60 dp base plus up to 128 dp in proportion to length, capped at 30 s. For
          // example, 15 s gives 0.5 × 128 + 60 = 124 dp and 45 s is capped at 188 dp, both
          // converted to pixels.
          float itemWith = DensityUtils.dip2px(context, 60);//基础宽度
          float totalWith = DensityUtils.dip2px(context, 128);//最大宽度
          float with = voiceLength * 1.0f / 30 > 1 ? 1 : voiceLength * 1.0f / 30;
          int withShow = (int) (with * totalWith + itemWith);
          layoutParams.width = withShow;
          holder4.tvChatcontent.setLayoutParams(layoutParams);
        }

        // The voice URL is mapped to a local path and stored as the play icon's tag. startPlayAnim
        // checks that tag to see whether this row's file is still playing.
        final String voiceAbsolutePath = SoundManager.getInstance(App.getInstance()).getFileAbsolutePath(bean
          .voiceUrl);
        final File file = new File(voiceAbsolutePath);
        holder4.voicePlayIv.setTag(voiceAbsolutePath);
        if (SoundManager.getInstance(App.getInstance()).isPlaying(file)) {
          // Clearing animStopped lets a rebound playing row restart its loop even after
          // stopPlayAnim.
          animStopped = false;
          startPlayAnim(holder4.voicePlayIv, getItemViewType(position) == 6);
        } else {
          resetAnimFrame(holder4.voicePlayIv, getItemViewType(position) == 6);
        }
        holder4.tvChatcontent.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            togglePlayVoice(file, v);
          }
        });

        holder4.timestamp.setText(bean.time);
        break;
    }
  }

  void showReceivedImageDetail(ChatDetailBean bean, View v) {
    callBack.onStartImgDetail(v, bean.imageUrl);
  }

  void showSentImageDetail(ChatDetailBean bean, View v) {
    callBack.onStartImgDetail(v, bean.imageUrl);
  }


  /**
   * Stops the file if it is playing and plays it otherwise, in both cases restarting the frame
   * count. The full refresh rebinds every row so the playing row starts animating and the others
   * go back to the still icon.
   */
  void togglePlayVoice(File file, View v) {
    if (SoundManager.getInstance(App.getInstance()).isPlaying(file)) {
      this.animFrame = 0;
      SoundManager.getInstance(App.getInstance()).stop();
    } else {
      this.animFrame = 0;
      SoundManager.getInstance(App.getInstance()).play(file);
    }
    notifyDataSetChanged();
  }

  private boolean animStopped;

  /**
   * Each pass posts one frame now and schedules itself again after 300 ms. The loop ends when the
   * view is null, animStopped is set, or the file in the tag is no longer playing. A tag that is
   * not a String keeps it running.
   */
  private void startPlayAnim(final ImageView animView, final boolean isReceiver) {
    if (animView == null || animStopped) {
      this.animFrame = 0;
      return;
    }
    Object tag = animView.getTag();
    if (!(tag instanceof String) || SoundManager.getInstance(App.getInstance()).isPlaying(new File((String) tag))) {
      if (handler == null) {
        handler = new Handler(Looper.getMainLooper());
      }
      handler.post(new Runnable() {

        @Override
        public void run() {
          showAnimFrame(animView, isReceiver);
        }
      });
      handler.postDelayed(new Runnable() {

        @Override
        public void run() {
          resumePlayAnim(animView, isReceiver);
        }
      }, 300);
    }
  }

  final void showAnimFrame(ImageView animView, boolean isReceiver) {
    int[] animRes = isReceiver ? receiveAnimRes : sendAnimRes;
    // The counter advances on each frame, so animFrame 0, 1, 2, 3 shows frames 0, 1, 2, 0.
    animView.setImageResource(animRes[this.animFrame++ % animRes.length]);
  }

  final void resumePlayAnim(ImageView animView, boolean isReceiver) {
    startPlayAnim(animView, isReceiver);
  }

  /**
   * Shows the last frame as the still icon. This method also creates the handler if it does not
   * exist yet.
   */
  private void resetAnimFrame(ImageView animView, boolean isReceiver) {
    if (animView == null) {
      return;
    }
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }
    int[] animRes = isReceiver ? receiveAnimRes : sendAnimRes;
    animView.setImageResource(animRes[animRes.length - 1]);
  }

  private int[] sendAnimRes = new int[]{R.drawable.voice_play_1_r, R.drawable.voice_play_2_r, R.drawable
    .voice_play_3_r};
  private int[] receiveAnimRes = new int[]{R.drawable.voice_play_1_l, R.drawable.voice_play_2_l, R.drawable
    .voice_play_3_l};
  private Handler handler;

  public List<ChatDetailBean> getAskConsaversations() {
    return conversations;
  }

  @Override
  public int getItemViewType(int position) {
    ChatDetailBean comment = conversations.get(position);
    return comment.currentType;
  }

  @Override
  public int getItemCount() {
    return conversations.size();
  }

  public void setCallBack(ICallBack callBack) {
    this.callBack = callBack;
  }

  public interface ICallBack {
    void onUploadContent(String content, ChatDetailBean bean);

    void onUploadImage(String path, AVLoadingIndicatorView loadingView, ChatDetailBean bean);

    void onStartImgDetail(View v, String path);
  }

  /**
   * Appends the bean, animates only the new row and scrolls so it becomes visible.
   */
  public void addItemToLast(ChatDetailBean bean) {
    conversations.add(conversations.size(), bean);
    notifyItemInserted(conversations.size() - 1);
    recyclerView.smoothScrollToPosition(conversations.size() - 1);
  }

  /**
   * Only sets the flag. Running loops exit on their next tick, and a later bind of a playing row
   * clears the flag again.
   */
  public void stopPlayAnim() {
    this.animStopped = true;
  }
}
