/*
 * Completion callback that records a task's outcome and puts the task back on its queue,
 * optionally flushing the queue straight after.
 */
package unnamed;

public final class TaskCompletionListener implements CompletionCallback {

  public final TaskQueue queue;
  public final Task task;
  public final boolean flushOnComplete;

  public TaskCompletionListener(TaskQueue queue, Task task, boolean flushOnComplete) {
    this.queue = queue;
    this.task = task;
    this.flushOnComplete = flushOnComplete;
  }

  @Override
  public final void onFailure(Throwable error) {
    // A failure is recorded only while the task is still active; an inactive task is neither
    // updated nor re-queued. onSuccess records and enqueues without this check.
    if (task.isActive()) {
      // Outcome fields are set before enqueueing, so the queue sees a finished task.
      task.setException(error);
      task.setSuccess(false);
      queue.enqueue(task);
      if (flushOnComplete) {
        queue.flush();
      }
    }
  }

  @Override
  public final void onSuccess(Object obj) {
    task.setSuccess(true);
    this.queue.enqueue(task);
    if (flushOnComplete) {
      this.queue.flush();
    }
  }
}
