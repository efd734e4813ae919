package app.lifecycle

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * A wrapper around [TaskScheduler] that uses a lifecycle to run the tasks.
 *
 * @param[lifecycle] [LifecycleCoroutineScope] the tasks are launched in.
 */
class LifecycleTaskRunner(private val lifecycle: LifecycleCoroutineScope) : TaskScheduler() {

  override fun <T> launch(task: ResultCallback<T>): Job = lifecycle.launch(scope) {
    executeTask(task)
  }

  /**
   * limit rises when a task starts and offset when its result has been delivered, so offset is not
   * raised if the task throws or is cancelled.
   */
  private suspend fun <T> executeTask(task: ResultCallback<T>) {
    limit++
    val res = withContext(Dispatchers.Default) { task.result }
    // Lets cancellation stop the task before its result is set on the main thread.
    yield()
    withContext(Dispatchers.Main) { task.result = res }
    offset++
  }
}
