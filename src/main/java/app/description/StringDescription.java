/*
 * Accumulates a description in an in-memory StringBuilder and returns the collected text from
 * toString.
 */
package app.description;

import descriptionbase.AbstractDescription;

import java.io.IOException;

/**
 * A {@link AbstractDescription} that builds a string.
 */
public class StringDescription extends AbstractDescription {

  public final Appendable out;

  public StringDescription() {
    super(3);
    this.out = new StringBuilder();
  }

  @Override
  public void appendChar(char c) {
    // Appendable.append declares IOException, so the catch is required by the compiler; any such
    // failure surfaces as an unchecked RuntimeException.
    try {
      out.append(c);
    } catch (IOException e) {
      throw new RuntimeException("Could not write description", e);
    }
  }

  @Override
  public void appendText(String text) {
    try {
      out.append(text);
    } catch (IOException e) {
      throw new RuntimeException("Could not write description", e);
    }
  }

  @Override
  public String toString() {
    return out.toString();
  }
}
