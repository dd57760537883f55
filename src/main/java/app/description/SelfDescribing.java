package app.description;

import descriptionbase.AbstractDescription;

/**
 * Implementations append to the given description instead of returning a string.
 */
public interface SelfDescribing {

  /**
   * Generates a description of the object.
   *
   * @param description
   *          The description to be built or appended to.
   */
  void describeTo(AbstractDescription description);
}
