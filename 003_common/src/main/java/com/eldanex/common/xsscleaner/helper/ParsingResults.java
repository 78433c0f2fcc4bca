package com.eldanex.common.xsscleaner.helper;

/**
 * The text HtmlParser produced, and whether it removed anything from its input.
 */
public class ParsingResults {

  private String result;
  private boolean modified;

  public ParsingResults(String result, boolean modified) {
    this.result = result;
    this.modified = modified;
  }

  public String getResult() {
    return result;
  }

  public boolean isModified() {
    return modified;
  }
}
