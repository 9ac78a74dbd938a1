package unnamed;

public interface Transformer {
  /**  Applies the transform to {@code input}. */
  Object apply(Object input);
}
