/*
 * Runnable that, when run, calls showAnimFrame on its AskConversationAdapter with the ImageView
 * and visible flag captured at creation. This lets the frame change be handed to anything that
 * runs a Runnable later and still reach the same view.
 */
package com.dalrania.expert.ui.adapter;

import android.widget.ImageView;

final class ImageDisplayTask implements Runnable {
  private final AskConversationAdapter adapter;
  private final ImageView imageView;
  private final boolean visible;

  private ImageDisplayTask(final AskConversationAdapter adapter, final ImageView imageView, final boolean visible) {
    this.adapter = adapter;
    this.imageView = imageView;
    this.visible = visible;
  }

  public static Runnable create(AskConversationAdapter adapter, ImageView imageView, boolean visible) {
    return createInternal(adapter, imageView, visible);
  }

  private static Runnable createInternal(AskConversationAdapter adapter, ImageView imageView, boolean visible) {
    return new ImageDisplayTask(adapter, imageView, visible);
  }

  @Override
  public void run() {
    adapter.showAnimFrame(imageView, visible);
  }
}
