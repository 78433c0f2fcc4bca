package com.eldanex.creativereview;

/**
 * Keeps track of keys for errors and messages
 *
 */
public class MessageKeyCatalog {
  /**
   * Values are message keys, not display text.
   */
  public final static String MESSAGE_ERROR_CREATIVE_REVIEW_NOT_ADMIN = "message.error.creative.review.not-authorized";
  public final static String MESSAGE_ERROR_CREATIVE_REVIEW_NOT_EXIST = "message.error.creative.review.not-exist";  
}
