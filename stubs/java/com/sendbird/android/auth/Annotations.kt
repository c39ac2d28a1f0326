// Stands in for part of the chat SDK: marker annotations on its API (no behaviour).
package com.sendbird.android.auth

/** For the SDK's own use only. */
@Retention(AnnotationRetention.BINARY)
annotation class InternalApi

/** May change without notice. */
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalApi

/** Called on a worker thread, not the main thread. */
@Retention(AnnotationRetention.BINARY)
annotation class RunOnWorkerThread
