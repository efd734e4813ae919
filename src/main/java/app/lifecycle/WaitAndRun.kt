package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield

suspend fun CoroutineScope.waitAndDo(delay: Long, action: () -> Unit) {
  // Any failure, cancellation included, is swallowed; action runs only while the scope is still
  // active.
  runCatching {
    delay(delay)
    yield()
    if (isActive) action()
  }
}

/**
 * Starts [waitAndDo] in the owner's lifecycle scope; the wait is 1 s unless [delay] says otherwise.
 */
fun LifecycleOwner.waitAndDoDefault(delay: Long = 1000L, action: () -> Unit): Job =
  lifecycleScope.launch { waitAndDo(delay, action) }
