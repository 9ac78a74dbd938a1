package unnamed;

/** A mutable pair of boolean values. */
public final class FlagPair implements Cloneable {

  /** Whether the first flag is true. */
  public boolean firstFlag;

  /** Whether the second flag is true. */
  public boolean secondFlag;

  @Override
  public final FlagPair clone() {
    try {
      return (FlagPair) super.clone();
    } catch (CloneNotSupportedException e) {
      // Unreachable because the class implements Cloneable; clone copies both flags.
      throw new AssertionError();
    }
  }
}
