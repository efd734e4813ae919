package app.lifecycle

import kotlinx.coroutines.CoroutineScope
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
