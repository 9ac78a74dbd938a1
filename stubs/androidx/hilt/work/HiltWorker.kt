// Plain stand-in for androidx.hilt:hilt-work's @HiltWorker (that artifact is not served), not the real library:
// a marker only; the app's own WorkerFactory classes build its workers.
package androidx.hilt.work

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class HiltWorker
