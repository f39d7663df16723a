/*
 * Defines a four-level logging interface taking a message plus format arguments. Its companion
 * group is itself a tree and relays each call to the trees in its array.
 */
package app.logging

class AppLog {

    abstract class LogTree {
        private val explicitTag = ThreadLocal<String>()

        abstract fun v(message: String?, vararg args: Any?)
        abstract fun d(message: String?, vararg args: Any?)
        abstract fun i(message: String?, vararg args: Any?)
        abstract fun w(message: String?, vararg args: Any?)
    }

    // Forwards every call to all trees in the current array.
    companion object LogTreeGroup : LogTree() {
        private val trees = ArrayList<LogTree>()

        /**
         * Volatile lets any thread read the latest assigned array without locking, and each loop
         * keeps the array it read.
         */
        @Volatile
        private var treeArray: Array<LogTree> = emptyArray()

        override fun v(message: String?, vararg args: Any?) {
            // With an empty array, logging does nothing.
            for (tree in treeArray) {
                tree.v(message, *args)
            }
        }

        override fun d(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.d(message, *args)
            }
        }

        override fun i(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.i(message, *args)
            }
        }

        override fun w(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.w(message, *args)
            }
        }
    }
}
