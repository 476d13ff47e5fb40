/*
 * Runnable that, when run, calls resumePlayAnim on its AskConversationAdapter with the ImageView
 * and isRight flag fixed at creation. The call can therefore be scheduled as a task and still
 * target that same view and flag.
 */
package com.dalrania.expert.ui.adapter;

import android.widget.ImageView;

final class ImageRefreshTask implements Runnable {
  private final AskConversationAdapter adapter;
  private final ImageView imageView;
  private final boolean isRight;

  private ImageRefreshTask(final AskConversationAdapter adapter, final ImageView imageView, final boolean isRight) {
    this.adapter = adapter;
    this.imageView = imageView;
    this.isRight = isRight;
  }

  public static Runnable create(AskConversationAdapter adapter, ImageView imageView, boolean isRight) {
    return createInternal(adapter, imageView, isRight);
  }

  private static Runnable createInternal(AskConversationAdapter adapter, ImageView imageView, boolean isRight) {
    return new ImageRefreshTask(adapter, imageView, isRight);
  }

  @Override
  public void run() {
    adapter.resumePlayAnim(imageView, isRight);
  }
}
