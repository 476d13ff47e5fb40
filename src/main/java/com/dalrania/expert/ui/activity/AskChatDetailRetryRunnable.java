/*
 * Wraps an AskChatDetailAty.RetryCallback as a Runnable, so it can be handed to anything that
 * takes a Runnable; each run calls retry on the wrapped callback.
 */
package com.dalrania.expert.ui.activity;

/**
 * Runs the retry step of {@link AskChatDetailAty.RetryCallback}.
 */
final class AskChatDetailRetryRunnable implements Runnable {
  private final AskChatDetailAty.RetryCallback wrapper;

  private AskChatDetailRetryRunnable(AskChatDetailAty.RetryCallback wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public void run() {
    // Nothing guards repeated runs, so each run triggers retry again.
    wrapper.retry();
  }

  public static Runnable create(AskChatDetailAty.RetryCallback wrapper) {
      return new AskChatDetailRetryRunnable(wrapper);
    }

  private static Runnable newInstance(AskChatDetailAty.RetryCallback wrapper) {
      return new AskChatDetailRetryRunnable(wrapper);
    }
}
