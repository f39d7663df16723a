/*
 * Lock strategy whose lock and unlock calls do nothing at all.
 */
package util.concurrent

object NoOpLock : LockStrategy {
    override fun lock() {}
    override fun unlock() {}
}
