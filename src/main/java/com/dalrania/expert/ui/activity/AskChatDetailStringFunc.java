/*
 * Supplies one shared RxJava mapping function that casts each item to String and passes it to the
 * static AskChatDetailAty.Files2Bitmaps.
 */
package com.dalrania.expert.ui.activity;

import rx.functions.Func1;

/**
 * Maps a string through {@link AskChatDetailAty}.
 */
final class AskChatDetailStringFunc implements Func1 {
  /**
   * The function keeps no state, so this single instance is returned on every request.
   */
  private static final AskChatDetailStringFunc INSTANCE = new AskChatDetailStringFunc();

  private AskChatDetailStringFunc() {
  }

  @Override
  public Object call(Object o) {
    return AskChatDetailAty.Files2Bitmaps((String) o);
  }

  public static Func1 getInstance() {
      return INSTANCE;
    }
}
