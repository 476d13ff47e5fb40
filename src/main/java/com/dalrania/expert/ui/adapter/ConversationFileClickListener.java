/*
 * Click listener that keeps one File and its AskConversationAdapter and, on every click, calls
 * togglePlayVoice with that file and the clicked view. The file is fixed at creation, so a row
 * showing another file needs a new listener from create.
 */
package com.dalrania.expert.ui.adapter;

import android.view.View;

import java.io.File;

final class ConversationFileClickListener implements View.OnClickListener {
  private final AskConversationAdapter adapter;
  private final File file;

  private ConversationFileClickListener(final AskConversationAdapter adapter, final File file) {
    this.adapter = adapter;
    this.file = file;
  }

  public static View.OnClickListener create(AskConversationAdapter adapter, File file) {
    return createInternal(adapter, file);
  }

  private static View.OnClickListener createInternal(AskConversationAdapter adapter, File file) {
    return new ConversationFileClickListener(adapter, file);
  }

  @Override
  public void onClick(View v) {
    adapter.togglePlayVoice(file, v);
  }
}
