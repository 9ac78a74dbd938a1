/*
 * Keeps one handler and one context and passes both to every receiver given to accept by calling
 * its perform method.
 */
package unnamed;

public final class ActionDispatcher implements ActionConsumer {

  public final ActionHandler handler;
  public final ActionContext context;

  public ActionDispatcher(ActionHandler handler, ActionContext context) {
    this.handler = handler;
    this.context = context;
  }

  /**
   * The argument must be an ActionReceiver, or the cast throws ClassCastException.
   */
  @Override
  public void accept(Object actionReceiver) {
    ((ActionReceiver) actionReceiver).perform(handler, context);
  }
}
